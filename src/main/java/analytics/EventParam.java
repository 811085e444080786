package analytics;

/**
 * One key and value of an analytics event.
 */
public final class EventParam {
    public final String key;
    public final String value;

    public EventParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
