/*
 * Wraps an OnSuccessListener as a completion listener: for a task that succeeded and was not
 * canceled, the task's result is handed to the success listener on the given executor.
 */
package app.tasks2;

import app.tasks.OnCompleteListener;
import app.tasks.OnSuccessListener;
import app.tasks.Task2;

import java.util.concurrent.Executor;

public final class SuccessNotifier<TResult> implements OnCompleteListener<TResult> {

  public final Object lock = new Object();

  public OnSuccessListener<TResult> successListener;

  public Executor executor;

  public SuccessNotifier(Executor executor, OnSuccessListener<TResult> successListener) {
    this.successListener = successListener;
    this.executor = executor;
  }

  @Override
  public void onComplete(final Task2<TResult> task) {
    // Success needs isSuccessful() and a false canceled flag read through the TaskImpl cast, so
    // any other Task2 implementation throws ClassCastException.
    if (task.isSuccessful() && !((TaskImpl) task).canceled) {
      this.executor.execute(new Runnable() {
        @Override public void run() {
          synchronized (lock) {
            if (successListener != null) {
              // getResult() is called later on the executor thread, after completion, so it reads
              // the stored result.
              successListener.onSuccess(task.getResult());
            }
          }
        }
      });
    }
  }
}
