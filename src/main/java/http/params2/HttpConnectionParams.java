package http.params2;

import com.elvalio.itelmobiledialer.util.ToolbarHelper;

/** Deprecated. Reads the HTTP connection params. */
@Deprecated
public final class HttpConnectionParams {

    /** Returns the connection timeout set in the parameter set. */
    public static int getConnectionTimeout(HttpParams httpParams) {
        // Yields 0 when no connection timeout is set in the parameters.
        return httpParams.getIntParameter("http.connection.timeout", 0);
    }

    /** Returns the timeout for waiting for data set in the parameter set. */
    public static int getSoTimeout(HttpParams httpParams) {
        ToolbarHelper.notNull(httpParams, "HTTP parameters");
        // Yields 0 when no socket timeout is set.
        return httpParams.getIntParameter("http.socket.timeout", 0);
    }

    /** Returns {@code true} if stale checking set in the parameters is enabled. */
    public static boolean isStaleCheckingEnabled(HttpParams httpParams) {
        ToolbarHelper.notNull(httpParams, "HTTP parameters");
        // Stale checking is on unless the parameter is set to false.
        return httpParams.getBooleanParameter("http.connection.stalecheck", true);
    }

}
