package app.dispatch;

/** A filter identifier made from a key; equal keys make equal identifiers. */
public final class FilterIdentifierImpl extends FilterIdentifier {
    private final Object key;

    public FilterIdentifierImpl(Object key) {
        if (key == null) {
            throw new NullPointerException("Null key");
        }
        this.key = key;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FilterIdentifier && key.equals(((FilterIdentifier) o).getKey());
    }

    @Override
    public int hashCode() {
        return key.hashCode() ^ 1000003;
    }
}
