package httpuri;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

/**
 * Takes a URI apart into fields that NetUtil edits, and builds it again. An encoded part that is
 * still set is used as it is; a cleared one is rebuilt from its plain counterpart.
 */
public final class HttpUriBuilder {
    public String scheme;
    public String encodedSchemeSpecificPart;
    public String encodedAuthority;
    public String userInfo;
    public String encodedUserInfo;
    public String host;
    public int port;
    public String path;
    public String encodedPath;
    public String encodedQuery;
    public String fragment;
    public String encodedFragment;

    public HttpUriBuilder(URI uri) {
        scheme = uri.getScheme();
        encodedSchemeSpecificPart = uri.getRawSchemeSpecificPart();
        encodedAuthority = uri.getRawAuthority();
        host = uri.getHost();
        port = uri.getPort();
        encodedUserInfo = uri.getRawUserInfo();
        userInfo = uri.getUserInfo();
        encodedPath = uri.getRawPath();
        path = uri.getPath();
        encodedQuery = uri.getRawQuery();
        encodedFragment = uri.getRawFragment();
        fragment = uri.getFragment();
    }

    public HttpUriBuilder setPath(String path) {
        this.path = path;
        encodedSchemeSpecificPart = null;
        encodedPath = null;
        return this;
    }

    public HttpUriBuilder setHost(String host) {
        this.host = host;
        encodedSchemeSpecificPart = null;
        encodedAuthority = null;
        return this;
    }

    public URI build() throws URISyntaxException {
        StringBuilder sb = new StringBuilder();
        if (scheme != null) {
            sb.append(scheme).append(':');
        }
        if (encodedSchemeSpecificPart != null) {
            sb.append(encodedSchemeSpecificPart);
        } else {
            if (encodedAuthority != null) {
                sb.append("//").append(encodedAuthority);
            } else if (host != null) {
                sb.append("//");
                if (encodedUserInfo != null) {
                    sb.append(encodedUserInfo).append('@');
                } else if (userInfo != null) {
                    sb.append(encode(userInfo, ";:&=+$,")).append('@');
                }
                // An IPv6 literal needs its brackets back
                if (host.indexOf(':') >= 0 && !host.startsWith("[")) {
                    sb.append('[').append(host).append(']');
                } else {
                    sb.append(host);
                }
                if (port >= 0) {
                    sb.append(':').append(port);
                }
            }
            if (encodedPath != null) {
                sb.append(pathAfterAuthority(sb, encodedPath));
            } else if (path != null) {
                sb.append(pathAfterAuthority(sb, encode(path, "/;:@&=+$,")));
            }
            if (encodedQuery != null) {
                sb.append('?').append(encodedQuery);
            }
        }
        if (encodedFragment != null) {
            sb.append('#').append(encodedFragment);
        } else if (fragment != null) {
            sb.append('#').append(encode(fragment, "/?;:@&=+$,"));
        }
        return new URI(sb.toString());
    }

    // A path that follows an authority must start with '/'.
    private static String pathAfterAuthority(StringBuilder sb, String path) {
        if (sb.length() > 0 && !path.isEmpty() && !path.startsWith("/") && sb.indexOf("//") >= 0) {
            return "/" + path;
        }
        return path;
    }

    // Percent-encodes every byte that is neither unreserved nor in allowed.
    private static String encode(String s, String allowed) {
        StringBuilder out = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "-._~!*'()".indexOf(c) >= 0 || allowed.indexOf(c) >= 0) {
                out.append(c);
            } else {
                out.append('%').append(Character.toUpperCase(Character.forDigit((c >> 4) & 0xf, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 0xf, 16)));
            }
        }
        return out.toString();
    }
}
