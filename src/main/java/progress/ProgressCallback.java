package progress;

/** Common type of the progress listeners; ProgressListener adds the call's data-rate method. */
public interface ProgressCallback {
}
