package app.dispatch;

/** Identifies a camera filter; two filters with equal identifiers filter alike. */
public abstract class FilterIdentifier {
    public abstract Object getKey();
}
