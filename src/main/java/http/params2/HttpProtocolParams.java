package http.params2;

import org.apache.http.HttpVersion;
import org.apache.http.ProtocolVersion;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import java.nio.charset.StandardCharsets;

/** Reads HTTP protocol parameters. */
@Deprecated
public final class HttpProtocolParams {

    public static String getContentCharset(HttpParams httpParams) {
        // The cast throws ClassCastException if the parameter holds something other than a String.
        String parameter = (String) httpParams.getParameter("http.protocol.content-charset");
        // Falls back to the default protocol charset, US-ASCII, when unset.
        return (parameter == null) ? StandardCharsets.US_ASCII.name() : parameter;
    }

    /**
     * Returns the protocol version. If not set the default protocol version, HTTP 1.1, is returned.
     *
     * @param httpParams the parameters object being examined
     * @return the protocol version
     */
    public static ProtocolVersion getVersion(HttpParams httpParams) {
        ToolbarHelper.notNull(httpParams, "HTTP parameters");
        Object parameter = httpParams.getParameter("http.protocol.version");
        // Unset means HTTP/1.1; a value of another type fails the cast.
        return (parameter == null) ? HttpVersion.HTTP_1_1 : ((ProtocolVersion) parameter);
    }

}
