/*
 * Deprecated factory interface whose one method builds a connection from HttpParams and an
 * AuthHelper and returns it as an UnreadTracker.
 */
package app.http.conn;

import http.params2.HttpParams;
import http.protocol.AuthHelper;

@Deprecated
public interface ConnectionFactory {

    /**
     * Creates new connection.
     */
    UnreadTracker createConnection(final HttpParams params, final AuthHelper context);

}
