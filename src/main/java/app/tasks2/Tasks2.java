package app.tasks2;

import app.tasks.OnFailureListener;
import app.tasks.OnSuccessListener;
import app.tasks.Task2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * Helper methods for handling {@link Task2} objects.
 */
public final class Tasks2 {

  /**
   * Returns the result of the {@link Task2} if it was successful.
   *
   * @see Task2#isSuccessful()
   * @throws ExecutionException wrapping the task's exception if it was not successful
   */
  public static <TResult> TResult await(Task2<TResult> task)
      throws ExecutionException {

    // This never blocks. A task still running counts as unsuccessful, so it throws at once,
    // wrapping whatever exception is set, possibly null.
    if (!task.isSuccessful()) {
      throw new ExecutionException(task.getException());
    }
    return task.getResult();
  }

  /**
   * Counts down on either outcome, so a thread waiting on latch is released by success and failure
   * alike.
   */
  public static final class LatchListener<TResult>
      implements OnFailureListener, OnSuccessListener<TResult> {

    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public void onSuccess(TResult result) {
      latch.countDown();
    }

    @Override
    public void onFailure(Exception e) {
      latch.countDown();
    }
  }
}
