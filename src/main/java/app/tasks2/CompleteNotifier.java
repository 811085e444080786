package app.tasks2;

import java.util.concurrent.Executor;

import app.tasks.OnCompleteListener;
import app.tasks.Task2;

/**
 * Hands a completed task to a complete listener on the listener's executor.
 */
public final class CompleteNotifier<TResult> implements OnCompleteListener<TResult> {

  public final Object lock = new Object();

  public OnCompleteListener<TResult> completeListener;

  public Executor executor;

  public CompleteNotifier(Executor executor, OnCompleteListener<TResult> completeListener) {
    this.completeListener = completeListener;
    this.executor = executor;
  }

  @Override
  public void onComplete(final Task2<TResult> task) {
    this.executor.execute(new Runnable() {
      @Override public void run() {
        synchronized (lock) {
          if (completeListener != null) {
            completeListener.onComplete(task);
          }
        }
      }
    });
  }
}
