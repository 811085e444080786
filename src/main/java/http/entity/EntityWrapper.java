package http.entity;

import http.message.Header;
import http.message.HttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** An entity that hands every call on to the entity it wraps; subclasses change what they need. */
@Deprecated
public class EntityWrapper implements HttpEntity {
    public HttpEntity wrappedEntity;

    public EntityWrapper(HttpEntity wrappedEntity) {
        this.wrappedEntity = wrappedEntity;
    }

    @Override
    public InputStream getContent() throws IOException {
        return wrappedEntity.getContent();
    }

    @Override
    public Header getContentEncoding() {
        return wrappedEntity.getContentEncoding();
    }

    @Override
    public long getContentLength() {
        return wrappedEntity.getContentLength();
    }

    @Override
    public Header getContentType() {
        return wrappedEntity.getContentType();
    }

    @Override
    public boolean isChunked() {
        return wrappedEntity.isChunked();
    }

    @Override
    public boolean isRepeatable() {
        return wrappedEntity.isRepeatable();
    }

    @Override
    public boolean isStreaming() {
        return wrappedEntity.isStreaming();
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        wrappedEntity.writeTo(output);
    }
}
