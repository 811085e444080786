/*
 * A hook that processes a response with an HttpContext and throws no checked exceptions.
 */
package http.message;

import org.apache.http.protocol.HttpContext;

public interface HttpResponseInterceptor {

    void process(HttpResponse response, HttpContext context);

}
