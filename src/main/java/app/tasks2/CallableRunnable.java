/*
 * Adapts a Callable into a Runnable that settles a TaskCompletionSource2 with the call's return
 * value, or with the exception the call throws.
 */
package app.tasks2;

import app.tasks.TaskCompletionSource2;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {

  public final TaskCompletionSource2 completer;

  public final Callable callable;

  public CallableRunnable(Tasks2 tasks, TaskCompletionSource2 completer, Callable callable) {
    this.completer = completer;
    this.callable = callable;
  }

  @Override
  public void run() {
    try {
      completer.setResult(callable.call());
    } catch (Exception ex) {
      completer.setException(ex);
    }
  }
}
