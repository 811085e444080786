package cookie;

import org.apache.http.protocol.HttpContext;

/**
 * Factory for {@link CookieSpec cookie specifications}.
 */
public interface CookieSpecProvider {

    /**
     * Creates an instance of {@link CookieSpec} based on the given HTTP context.
     *
     * @param context the actual HTTP context.
     */
    CookieSpec create(HttpContext context);

}
