/*
 * Immutable record of where a cookie came from: host, port, path and whether the connection was
 * secure. CookieSpec and CookieValidator take it to check and match cookies.
 */
package cookie;

import org.apache.http.util.TextUtils;

import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import java.util.Locale;

public final class CookieOrigin {

    public final String host;
    public final String path;
    public final boolean secure;
    public final int port;

    public CookieOrigin(final String host, int port, final String path, boolean secure) {
        super();
        ToolbarHelper.requireNotBlank(host, "Host");
        ToolbarHelper.requireNotNegative(port, "Port");
        ToolbarHelper.requireNotNull(path, "Path");
        // The host is lower-cased with Locale.ROOT, so the case mapping does not depend on the
        // device language.
        this.host = host.toLowerCase(Locale.ROOT);
        this.port = port;
        // A blank path, such as a single space, becomes /.
        if (!TextUtils.isBlank(path)) {
            this.path = path;
        } else {
            this.path = "/";
        }
        this.secure = secure;
    }

    @Override
    public String toString() {
        // Host HOST, port 80, an empty path and secure give [(secure)host:80/].
        final StringBuilder buffer = new StringBuilder();
        buffer.append('[');
        if (this.secure) {
            buffer.append("(secure)");
        }
        buffer.append(this.host);
        buffer.append(':');
        buffer.append(Integer.toString(this.port));
        buffer.append(this.path);
        buffer.append(']');
        return buffer.toString();
    }

}
