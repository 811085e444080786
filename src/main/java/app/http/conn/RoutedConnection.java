package app.http.conn;

import org.apache.http.conn.routing.HttpRoute;

import http.message.HttpInetConnection;

/**
 * A connection that knows the route it is based on.
 */
@Deprecated
public interface RoutedConnection extends HttpInetConnection {


    /**
     * Obtains the route that this connection is based on.
     *
     * @return the route of this connection
     */
    HttpRoute getRoute();

}
