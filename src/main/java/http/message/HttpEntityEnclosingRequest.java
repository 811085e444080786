/*
 * A request that carries an entity and reports whether it expects continue.
 */
package http.message;

public interface HttpEntityEnclosingRequest extends HttpRequest {

    boolean expectContinue();

    HttpEntity getEntity();

}
