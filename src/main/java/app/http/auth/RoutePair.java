package app.http.auth;

import com.elvalio.http.conn.routing.Route;

@Deprecated
public class RoutePair {

    public final HttpHost2 target;
    public final Route route;

    /**
     * Holds a target host and its route; both are stored as given, null included.
     */
    public RoutePair(final HttpHost2 target, final Route route) {
        this.target = target;
        this.route = route;
    }

    public final HttpHost2 getTarget() {
        return target;
    }

    public final Route getRoute() {
        return route;
    }

}
