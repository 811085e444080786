package callbacks;

/** A step run later with no argument and no result (a session's clean-up callbacks). */
public interface VoidCallback {
    void invoke();
}
