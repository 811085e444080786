package app.http.conn;

import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import http.entity.EntityWrapper;
import http.impl.ManagedConnection;
import http.message.HttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A wrapper class for {@link HttpEntity} that can release the connection when
 * the content stream is closed.
 */
@Deprecated
public class ResponseEntityWrapper extends EntityWrapper implements ConnectionReleaseTrigger {

    public ManagedConnection connection;
    public final boolean reusable;

    public ResponseEntityWrapper(final HttpEntity entity, final ManagedConnection connection, final boolean reuse) {
        super(entity);

        // A null connection is rejected here. releaseConnection later sets the field to null, so
        // other methods must check it.
        ToolbarHelper.checkNotNull(connection, "Connection");

        this.connection = connection;
        this.reusable = reuse;
    }

    /**
     * Releases the underlying connection and forgets it.
     */
    public void releaseConnection() {
        // The field is read once. The finally clears it even if release throws, so a second call
        // does nothing.
        final ManagedConnection localConnection = this.connection;
        if (localConnection != null) {
            try {
                localConnection.release();
            } finally {
                this.connection = null;
            }
        }
    }

    /**
     * Fetches the content stream and wraps it in a {@link ConnectionInputStream}.
     */
    @Override
    public InputStream getContent() throws IOException {
        // Each call wraps a new stream, and exhausting or closing that stream releases this
        // entity's connection.
        return new ConnectionInputStream(this.wrappedEntity.getContent(), this);
    }

    /**
     * Writes the wrapped entity out to an output stream and then releases the connection.
     */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        this.wrappedEntity.writeTo(out);
        // The entire content has been written out, so release the underlying connection.
        final ManagedConnection localConnection = this.connection;
        if (localConnection != null) {
            try {
                // When reusable, f1_2.b runs on the wrapped entity before the flag is set. If it
                // throws, the flag stays unchanged, but the connection is still released.
                if (this.reusable) {
                    androidx.paging.f1_2.b(this.wrappedEntity);
                    this.connection.reusable = true;
                } else {
                    localConnection.reusable = false;
                }
            } finally {
                releaseConnection();
            }
        }
    }

    @Override
    public boolean isRepeatable() {
        // The content is tied to a connection that is released after one use.
        return false;
    }
}
