/*
 * Authentication contract for a host, a response and a context. getChallenges yields headers in a
 * String-keyed map, the same type parseChallenges turns into a queue of AuthOption candidates;
 * both may throw MalformedChallengeException. shouldAuthenticate gives a yes or no for the host.
 * authSucceeded and authFailed report the outcome with the host's AuthState.
 */
package app.net.auth;

import org.apache.http.HttpHost;
import org.apache.http.auth.MalformedChallengeException;

import org.apache.http.auth.AuthOption;
import org.apache.http.auth.AuthState;
import http.message.Header;
import http.message.HttpResponse;
import org.apache.http.protocol.HttpContext;

import java.util.Map;
import java.util.Queue;

public interface AuthStrategy {

    boolean shouldAuthenticate(HttpHost httpHost, HttpResponse httpResponse, HttpContext httpContext);

    Queue<AuthOption> parseChallenges(Map<String, Header> map, HttpHost httpHost, HttpResponse httpResponse, HttpContext httpContext) throws MalformedChallengeException;

    void authSucceeded(HttpHost httpHost, AuthState authState, HttpContext httpContext);

    Map<String, Header> getChallenges(HttpHost httpHost, HttpResponse httpResponse, HttpContext httpContext) throws MalformedChallengeException;

    void authFailed(HttpHost httpHost, AuthState authState, HttpContext httpContext);
}
