package a0;

/**
 * The result of one capture: its tags and its sensor timestamp.
 */
public interface CameraCaptureResult {

    MutableTagBundle a();

    long e();
}
