package app.net.auth;

import org.apache.http.auth.AuthScheme;
import http.auth.AuthSchemeSpec;

/**
 * Builds an AuthScheme instance from the given spec.
 */
public interface AuthSchemeFactory {

    AuthScheme createScheme(AuthSchemeSpec authScheme);
}
