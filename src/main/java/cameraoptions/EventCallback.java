package cameraoptions;

/** A callback told of the capture session's events; the session only collects them. */
public abstract class EventCallback {
}
