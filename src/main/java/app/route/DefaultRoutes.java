package app.route;

import org.apache.http.HttpHost;
import org.apache.http.conn.routing.RouteInfo;

import java.util.Collections;

/**
 * Default route constants.
 */
@Deprecated
public class DefaultRoutes {

    /**
     * Plain, direct route to {@link #emptyHost}.
     */
    public final static org.apache.http.conn.routing.HttpRoute emptyRoute;

    /**
     * Placeholder host in a reserved part of the loopback range.
     */
    public final static HttpHost emptyHost;

    static {
        emptyHost = new HttpHost("127.0.0.255", 0, "no-host");
        emptyRoute = new org.apache.http.conn.routing.HttpRoute(
                emptyHost,
                null,
                new HttpHost[0],
                false,
                RouteInfo.TunnelType.PLAIN,
                RouteInfo.LayerType.PLAIN);
    }

}
