package http.message;

import org.apache.http.ProtocolException;

import java.io.IOException;

/**
 * Client side of an HTTP connection. Request headers are sent before the request entity, and flush
 * pushes any buffered output out of this connection.
 */
public interface HttpClientConnection extends HttpConnection {

    /**
     * Sends the request line and all headers over the connection.
     *
     * @param request the request whose headers to send.
     * @throws IOException in case of an I/O error.
     */
    void sendRequestHeader(HttpRequest request) throws IOException;

    /**
     * Sends the request entity over the connection.
     *
     * @param request the request whose entity to send.
     * @throws ProtocolException in case of a protocol error.
     * @throws IOException in case of an I/O error.
     */
    void sendRequestEntity(HttpEntityEnclosingRequest request) throws ProtocolException, IOException;

    /** Flushes the output of this connection. */
    void flush() throws IOException;

    /** Tests whether a response is available for receiving. */
    boolean isResponseAvailable(int timeout) throws IOException;

    /** Receives the headers of a response from this connection. */
    HttpResponse receiveResponseHeader() throws ProtocolException, IOException;

    void sendResponseHeader(HttpResponse response) throws ProtocolException;

}
