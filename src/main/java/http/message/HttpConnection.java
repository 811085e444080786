/*
 * Closeable connection contract with socket timeout, shutdown, and stale or open checks.
 */
package http.message;

import java.io.Closeable;

public interface HttpConnection extends Closeable {

    void setSocketTimeout(int timeout);

    void shutdown();

    @Override
    void close();

    boolean isStale();

    boolean isOpen();

}
