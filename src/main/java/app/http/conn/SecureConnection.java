/*
 * Interface for a client connection that also exposes its network details and its SSL session.
 */
package app.http.conn;

import http.message.HttpClientConnection;
import http.message.HttpInetConnection;

import javax.net.ssl.SSLSession;

public interface SecureConnection extends HttpClientConnection, HttpInetConnection {

    SSLSession getSslSession();

}
