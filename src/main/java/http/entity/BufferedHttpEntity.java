package http.entity;

import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import http.message.HttpEntity;

/**
 * A wrapping entity that gives access to a buffered copy of the wrapped entity.
 * Entities that are not repeatable or have an unknown length are buffered in
 * memory. The content can be obtained repeatedly and independently.
 */
public class BufferedHttpEntity extends EntityWrapper {

    /**
     * Null when the wrapped entity is repeatable and reports a known length; otherwise it holds
     * the entity's whole body.
     */
    public final byte[] content;

    /**
     * Creates a buffered entity from the given entity.
     * The enclosed entity is buffered in memory unless it is repeatable
     * and its content length is known.
     *
     * @param entity the entity to buffer
     * @throws IOException in case of a problem
     */
    public BufferedHttpEntity(final HttpEntity entity)
            throws IOException {
        super(entity);
        // A negative length means unknown. Either case forces buffering, so the body can be reread
        // and its length reported.
        if (!entity.isRepeatable() || entity.getContentLength() < 0) {
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            entity.writeTo(buffer);
            buffer.flush();
            this.content = buffer.toByteArray();
        } else {
            this.content = null;
        }
    }


    @Override
    public InputStream getContent()
            throws IOException {
        // Each call returns a fresh stream over the same array, so readers never share a read
        // position.
        return this.content != null ? new ByteArrayInputStream(this.content) : wrappedEntity.getContent();
    }

    @Override
    public long getContentLength() {
        return this.content != null ? this.content.length : super.getContentLength();
    }

    @Override
    public boolean isChunked() {
        // A buffered body has a known length, so it is never reported as chunked.
        return this.content == null && super.isChunked();
    }

    @Override
    public boolean isRepeatable() {
        // True in both branches: the buffer can be reread, and otherwise the wrapped entity is
        // itself repeatable.
        return true;
    }

    @Override
    public boolean isStreaming() {
        return this.content == null && super.isStreaming();
    }

    @Override
    public void writeTo(final OutputStream outStream) throws IOException {
        ToolbarHelper.requireNotNull(outStream, "Output stream");
        if (this.content != null) {
            outStream.write(this.content);
        } else {
            super.writeTo(outStream);
        }
    }

}
