/*
 * Builds an AuthScheme from a given set of HttpParams.
 */
package app.net.auth;

import org.apache.http.auth.AuthScheme;
import org.apache.http.params.HttpParams;

public interface AuthSchemeFactory {

    AuthScheme createScheme(HttpParams authScheme);
}
