/*
 * Message body contract: content stream, length, type and encoding headers, chunked, repeatable
 * and streaming flags, and writing to an output stream.
 */
package http.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface HttpEntity {

    InputStream getContent() throws IOException;

    Header getContentEncoding();

    long getContentLength();

    Header getContentType();

    boolean isChunked();

    boolean isRepeatable();

    boolean isStreaming();

    void writeTo(OutputStream output) throws IOException;

}
