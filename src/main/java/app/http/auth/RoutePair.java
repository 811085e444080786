/*
 * Holds a target host and its route in final fields set once by the constructor, with no null
 * checks, readable directly or through getters.
 */
package app.http.auth;

import org.apache.http.HttpHost;
import org.apache.http.conn.routing.RouteInfo;

@Deprecated
public class RoutePair {

    public final HttpHost target;
    public final RouteInfo route;

    public RoutePair(final HttpHost target, final RouteInfo route) {
        this.target = target;
        this.route = route;
    }

    public final HttpHost getTarget() {
        return target;
    }

    public final RouteInfo getRoute() {
        return route;
    }

}
