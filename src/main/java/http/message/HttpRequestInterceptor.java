/*
 * A hook that processes a request with an HttpContext and may throw ProtocolException.
 */
package http.message;

import org.apache.http.ProtocolException;

import org.apache.http.protocol.HttpContext;

public interface HttpRequestInterceptor {

    void process(HttpRequest request, HttpContext context) throws ProtocolException;

}
