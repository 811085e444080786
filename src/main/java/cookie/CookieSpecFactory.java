package cookie;

import http.params2.HttpParams;

/**
 * A factory for creating {@link CookieSpec} instances.
 *
 * @see CookieSpec
 */
@Deprecated
public interface CookieSpecFactory {

    /**
     * Create an instance of {@link CookieSpec CookieSpec} given parameters.
     *
     * @param params set of {@link HttpParams Http parameters}
     */
    CookieSpec newSpec(HttpParams params);

}
