/*
 * Wraps an OnFailureListener as a completion listener: when a task finishes without success and
 * was not canceled, the task's exception is handed to the failure listener on the given executor.
 */
package app.tasks2;

import app.tasks.OnCompleteListener;
import app.tasks.OnFailureListener;
import app.tasks.Task2;

import java.util.concurrent.Executor;

public final class FailureNotifier<TResult> implements OnCompleteListener<TResult> {

  public final Object lock = new Object();

  public OnFailureListener failureListener;

  public Executor executor;

  public FailureNotifier(Executor executor, OnFailureListener failureListener) {
    this.failureListener = failureListener;
    this.executor = executor;
  }

  @Override
  public void onComplete(Task2<TResult> task) {
    // The cast assumes the finished task is a TaskImpl; any other Task2 implementation throws
    // ClassCastException here.
    if (task.isSuccessful() || ((TaskImpl) task).canceled) {
      return;
    }
    executor.execute(new Runnable() {
      @Override public void run() {
        // The null check and the call happen under this notifier's lock, so they stay consistent
        // with any write to failureListener made under the same lock.
        synchronized (lock) {
          if (failureListener != null) {
            failureListener.onFailure(task.getException());
          }
        }
      }
    });
  }
}
