package http.params;

import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import http.params2.b_2;
import http.params2.c_2;

@Deprecated
public class ConnectionTimeouts {

	public static long getConnectionTimeout(final c_2 params) {
		// A non-Long value stored under this key throws ClassCastException. The fallback applies
		// only when the key is unset.
		ToolbarHelper.checkNotNull(params, "HTTP parameters");
		Long timeout = (Long) params.getParameter("http.conn-manager.timeout");
		if (timeout != null) {
			return timeout.longValue();
		} else {
			return b_2.a(params);
		}
	}

}
