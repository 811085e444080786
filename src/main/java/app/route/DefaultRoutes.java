package app.route;

import com.elvalio.http.HttpHost;
import com.elvalio.http.conn.routing.RouteInfo;

import java.util.Collections;

/**
 * Default route constants.
 */
@Deprecated
public class DefaultRoutes {

    /**
     * Plain, direct route to {@link #emptyHost}.
     */
    public final static com.elvalio.http.conn.routing.a emptyRoute;

    /**
     * Placeholder host in a reserved part of the loopback range.
     */
    public final static HttpHost emptyHost;

    static {
        emptyHost = new HttpHost("127.0.0.255", 0, "no-host");
        emptyRoute = new com.elvalio.http.conn.routing.a(
                emptyHost,
                null,
                Collections.<HttpHost>emptyList(),
                false,
                RouteInfo.TunnelType.PLAIN,
                RouteInfo.LayerType.PLAIN);
    }

}
