package http.impl;

import java.io.IOException;

/**
 * A pooled connection lent to a response entity (ResponseEntityWrapper): it is released to the
 * pool when the body is done, kept only if marked reusable, and aborted when reading fails.
 */
@Deprecated
public abstract class ManagedConnection {
    public boolean reusable;

    public abstract boolean isOpen();

    public abstract void release();

    public abstract void abort() throws IOException;
}
