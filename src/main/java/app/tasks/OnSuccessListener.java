package app.tasks;

/**
 * Called with the result of a Task2 that completed successfully.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
