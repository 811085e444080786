package app.http.conn;

import org.apache.http.HttpHost;

import http.message.HttpClientConnection;
import http.message.HttpInetConnection;
import http.params2.HttpParams;

import java.io.IOException;
import java.net.Socket;

/**
 * A client connection that can be opened, bound to a socket and layered.
 */
@Deprecated
public interface ManagedClientConnection extends HttpClientConnection, HttpInetConnection {
    /**
     * Opens this connection on the given socket.
     *
     * @param socket the socket to use
     * @param route  the target host
     * @param secure whether the connection is secure
     * @param params the parameters for opening this connection
     */
    void open(Socket socket, final HttpHost route, boolean secure, final HttpParams params) throws IOException;

    /**
     * Indicates whether this connection is secure.
     */
    boolean isSecure();

    /**
     * Obtains the socket for this connection.
     */
    Socket getSocket();

    /**
     * Binds this connection to a previously connected socket.
     */
    void bind (Socket socket, HttpHost target) throws IOException;

    /**
     * Updates this connection after a protocol has been layered over its socket.
     * @param params the parameters for layering this connection
     * @throws IOException in case of an I/O error.
     */
    void layerProtocol(boolean secure, final HttpParams params) throws IOException;
}
