/*
 * Implements a Task2 whose completion state, result and exception sit behind one lock. Listeners
 * registered before completion are queued; notifyListeners() walks that queue once and then drops
 * it, while listeners added after completion run at once on the adding thread. The executor-taking
 * add methods wrap user listeners in SuccessNotifier, FailureNotifier or CompleteNotifier, each of
 * which inspects the finished task and dispatches to its executor. The public fields are written
 * from outside this class, and complete must be true before notifyListeners() is called.
 */
package app.tasks2;

import app.tasks.OnCompleteListener;
import app.tasks.OnFailureListener;
import app.tasks.OnSuccessListener;
import app.tasks.Task2;
import app.tasks.TaskExecutors2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task2<TResult> {

  public final Object lock = new Object();

  /**
   * Set to null by notifyListeners(); addListener only touches it while complete is false.
   */
  public List<OnCompleteListener<TResult>> listeners =
      new ArrayList<OnCompleteListener<TResult>>();

  public boolean complete;

  public Exception exception;

  public TResult result;

  /**
   * Volatile so the notifiers can read it through their cast without taking lock.
   */
  public volatile boolean canceled;

  @Override
  public Task2<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
    // The three single-argument overloads all dispatch to TaskExecutors2's lightweightExecutor.
    return addOnSuccessListener(TaskExecutors2.INSTANCE.lightweightExecutor, listener);
  }

  @Override
  public Task2<TResult> addOnFailureListener(OnFailureListener listener) {
    return addOnFailureListener(TaskExecutors2.INSTANCE.lightweightExecutor, listener);
  }

  @Override
  public Task2<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    return addOnCompleteListener(TaskExecutors2.INSTANCE.lightweightExecutor, listener);
  }

  @Override
  public boolean isCanceled() {
    synchronized (lock) {
      return canceled;
    }
  }

  @Override
  public boolean isSuccessful() {
    synchronized (lock) {
      // Canceled or failed tasks count as unsuccessful; complete=true, canceled=false and
      // exception=null is the only combination that gives true.
      return complete && !canceled && exception == null;
    }
  }

  /**
   * {@inheritDoc}
   * <p> The listener is run on the supplied {@link Executor}.
   */
  @Override
  public Task2<TResult> addOnSuccessListener(
      Executor executor, OnSuccessListener<TResult> listener) {
    OnCompleteListener<TResult> successListener =
        new SuccessNotifier<TResult>(executor, listener);
    addListener(successListener);
    return this;
  }

  /**
   * {@inheritDoc}
   * <p> The listener is run on the supplied {@link Executor}.
   */
  @Override
  public Task2<TResult> addOnFailureListener(
      Executor executor, OnFailureListener listener) {
    OnCompleteListener<TResult> failureListener =
        new FailureNotifier<TResult>(executor, listener);
    addListener(failureListener);
    return this;
  }

  /**
   * {@inheritDoc}
   * <p> The listener is run on the supplied {@link Executor}.
   */
  @Override public Task2<TResult> addOnCompleteListener(Executor executor,
      OnCompleteListener<TResult> listener) {
    OnCompleteListener<TResult> completeListener =
        new CompleteNotifier<TResult>(executor, listener);
    addListener(completeListener);
    return this;
  }

  @Override
  public Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  @Override
  public TResult getResult() {
    synchronized (lock) {
      // Throw if an exception occurred during the task. The returned result is meaningless.
      if (exception != null) {
        // Callers see a RuntimeException whose cause is the task's own failure.
        throw new RuntimeException(exception);
      }

      return result;
    }
  }

  @Override
  public boolean isComplete() {
    synchronized (lock) {
      return complete;
    }
  }

  /**
   * Decides under the lock whether the task has already completed, but calls the listener outside
   * the lock, so listener code never runs while holding it.
   */
  public Task2<TResult> addListener(OnCompleteListener<TResult> listener) {
    boolean notifyNow;
    synchronized (lock) {
      // isComplete() takes the same lock again, which Java monitors allow on the same thread.
      notifyNow = isComplete();
      if (!notifyNow) {
        listeners.add(listener);
      }
    }
    if (notifyNow) {
      listener.onComplete(this);
    }
    return this;
  }

  public void notifyListeners() {
    synchronized (lock) {
      // Each listener runs on the completing thread while the lock is held; the notifiers only
      // hand work to their executors.
      for (OnCompleteListener<TResult> listener : listeners) {
        try {
          listener.onComplete(this);
        } catch (RuntimeException e) {
          // A listener that throws ends the loop, so later listeners are not called and the list
          // is not dropped.
          throw e;
        } catch (Exception e) {
          // Checked exceptions are rethrown wrapped in a RuntimeException.
          throw new RuntimeException(e);
        }
      }
      // From here on, addListener relies on complete being true and never touches the list again.
      listeners = null;
    }
  }
}
