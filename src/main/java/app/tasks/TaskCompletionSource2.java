package app.tasks;

import app.tasks2.TaskImpl;

/** A source for a {@link Task2}. */
public class TaskCompletionSource2<TResult> {

    /** The {@link Task2} controlled by this source. */
    public final TaskImpl<TResult> task = new TaskImpl<TResult>();

    /**
     * Creates a {@link TaskCompletionSource2}.
     */
    public TaskCompletionSource2() {}

    /** Completes the {@link Task2} with the given exception unless it is already complete. */
    public void setException(Exception exception) {
        TaskImpl<TResult> task = this.task;
        // Every change is made under task.lock, so only the first setResult or setException takes
        // effect and later calls are ignored.
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.exception = exception;
                // Waiting threads are woken and listeners notified while the lock is still held.
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    /** Completes the {@link Task2} with the given result unless it is already complete. */
    public void setResult(TResult result) {
        TaskImpl<TResult> task = this.task;
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
