/*
 * Gets the connection-manager timeout from HTTP parameters: the "http.conn-manager.timeout" Long
 * when it is present, otherwise the general connection timeout from HttpConnectionParams.
 */
package http.params;

import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import http.params2.HttpConnectionParams;
import http.params2.HttpParams;

@Deprecated
public class ConnectionTimeouts {

	public static long getConnectionTimeout(final HttpParams params) {
		ToolbarHelper.checkNotNull(params, "HTTP parameters");
		// The value must be stored as a Long; any other type fails this cast.
		Long timeout = (Long) params.getParameter("http.conn-manager.timeout");
		if (timeout != null) {
			return timeout.longValue();
		} else {
			return HttpConnectionParams.getConnectionTimeout(params);
		}
	}

}
