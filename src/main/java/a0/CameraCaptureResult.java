package a0;

/**
 * The result of one capture: its tags and its sensor timestamp.
 */
public interface CameraCaptureResult {

    a1_2 a();

    long e();
}
