/*
 * Two pieces of state are shared across the methods. wrappedStream becomes null once the
 * connection has been settled by end of stream, close() or a read failure, and closed is set only
 * by close(). A null wrappedStream makes reads return -1 and available() return 0 without touching
 * the entity again, while closed makes every read or available() throw. With a null entity, each
 * settling path just closes the wrapped stream.
 */
package app.http.conn;

import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import http.impl.ManagedConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

/**
 * A stream wrapper that updates the connection of its {@link ResponseEntityWrapper}:
 * the connection is marked reusable or not and released at the end of the stream
 * and on {@link #close()}, and aborted when reading fails.
 */
public class ConnectionInputStream extends InputStream implements ConnectionReleaseTrigger {
    /**
     * The original stream.
     */
    public InputStream wrappedStream;

    /**
     * Indicates whether this stream is closed.
     */
    public boolean closed;

    /**
     * The parent connection wrapper.
     */
    public final ResponseEntityWrapper entity;

    /**
     * Creates a new stream wrapper.
     *
     * @param in the stream to wrap
     */
    public ConnectionInputStream(
            final InputStream in,
            final ResponseEntityWrapper entity) {
        super();
        ToolbarHelper.checkNotNull(in, "Wrapped stream");
        this.wrappedStream = in;
        this.closed = false;
        this.entity = entity;
    }

    @Override
    public int available() throws IOException {
        int a = 0; // not -1
        if (isStreamOpen()) {
            try {
                a = this.wrappedStream.available();
            } catch (IOException ex) {
                releaseResources();
                throw ex;
            }
        }
        return a;
    }

    @Override
    public int read() throws IOException {
        int l = -1;
        if (isStreamOpen()) {
            try {
                l = this.wrappedStream.read();
                // Only a negative result triggers settlement, so a byte read normally leaves the
                // connection untouched.
                checkEndOfStream(l);
            } catch (IOException ex) {
                releaseResources();
                throw ex;
            }
        }
        return l;
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        int l = -1;
        if (isStreamOpen()) {
            try {
                l = this.wrappedStream.read(b, off, len);
                // A zero-length request returns 0, not -1, so it does not end the stream here.
                checkEndOfStream(l);
            } catch (IOException ex) {
                releaseResources();
                throw ex;
            }
        }
        return l;
    }

    @Override
    public int read(final byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    /**
     * Settles the connection at end of stream; eof values of zero or more are ignored, so callers
     * can pass every read result.
     */
    public void checkEndOfStream(final int eof) throws IOException {
        if ((this.wrappedStream != null) && (eof < 0)) {
            try {
                boolean scws = true; // should close wrapped stream?

                if (this.entity != null) {
                    try {
                        final ManagedConnection connection = this.entity.connection;
                        if (connection != null) {
                            // For a reusable entity the wrapped stream is closed before the
                            // connection is marked reusable; otherwise the stream is left unclosed
                            // and the connection is marked non-reusable, and in both cases the
                            // finally block releases it.
                            if (this.entity.reusable) {
                                this.wrappedStream.close();
                                this.entity.connection.reusable = true;
                            } else {
                                connection.reusable = false;
                            }
                        }
                    } finally {
                        this.entity.releaseConnection();
                    }
                    scws = false;
                }

                if (scws) {
                    this.wrappedStream.close();
                }
            } finally {
                // Clearing the stream in finally keeps it cleared even when close or release
                // throws, so settlement is not retried.
                this.wrappedStream = null;
            }
        }
    }

    /**
     * Throws once close() has run; otherwise reports whether a stream is still attached.
     */
    public boolean isStreamOpen() throws IOException {
        if (this.closed) {
            throw new IOException("Attempted read on closed stream.");
        }
        return this.wrappedStream != null;
    }

    /**
     * Closes the stream and releases the connection of the parent entity.
     */
    @Override
    public void close() throws IOException {
        // closed is set first so that later reads fail even if the release below throws.
        this.closed = true;

        if (this.wrappedStream != null) {
            try {
                boolean scws = true; // should close wrapped stream?
                if (this.entity != null) {
                    try {
                        final ManagedConnection connection = this.entity.connection;
                        if (connection != null) {
                            if (this.entity.reusable) {
                                // The open state is sampled before closing: a SocketException from
                                // closing is rethrown only if the connection was open at that
                                // point, and swallowed for one that was already closed.
                                final boolean open = connection.isOpen();
                                try {
                                    this.wrappedStream.close();
                                    this.entity.connection.reusable = true;
                                } catch (final SocketException ex) {
                                    if (open) {
                                        throw ex;
                                    }
                                }
                            } else {
                                connection.reusable = false;
                            }
                        }
                    } finally {
                        this.entity.releaseConnection();
                    }
                    scws = false;
                }
                if (scws) {
                    this.wrappedStream.close();
                }
            } finally {
                this.wrappedStream = null;
            }
        }
    }

    /**
     * Used on read failures. With an entity it aborts the connection instead of closing the stream
     * or releasing it, and a missing connection is skipped.
     */
    public void releaseResources() throws IOException {
        if (this.wrappedStream != null) {
            try {
                boolean scws = true; // should close stream?
                if (this.entity != null) {
                    final ManagedConnection connection = this.entity.connection;
                    if (connection != null) {
                        connection.abort();
                    }
                    scws = false;
                }
                if (scws) {

                    this.wrappedStream.close();
                }
            } finally {
                this.wrappedStream = null;
            }
        }
    }
}
