package app.tasks;

/**
 * Called with the exception of a Task2 that failed.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
