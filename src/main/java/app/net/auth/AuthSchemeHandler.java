/*
 * Pairs isResponsible, which tests whether a request, response and context fall to this handler,
 * with authenticate. authenticate builds an HttpUriRequest from the same three inputs and may
 * throw ProtocolException.
 */
package app.net.auth;

import org.apache.http.ProtocolException;

import org.apache.http.client.methods.HttpUriRequest;
import http.message.HttpRequest;
import http.message.HttpResponse;
import org.apache.http.protocol.HttpContext;

public interface AuthSchemeHandler {

    HttpUriRequest authenticate(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext) throws ProtocolException;

    boolean isResponsible(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext);
}
