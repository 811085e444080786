package app.tasks;

/**
 * Called once a Task2 completes, whether it succeeded, failed or was canceled.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task2<TResult> task);
}
