/*
 * Per-host store of authentication state, with lookup, replacement and removal keyed by HttpHost.
 */
package app.net.auth;

import org.apache.http.HttpHost;

import org.apache.http.auth.AuthState;

public interface AuthCache {

    AuthState get(HttpHost httpHost);

    void remove(HttpHost httpHost);

    void put(HttpHost httpHost, AuthState authState);
}
