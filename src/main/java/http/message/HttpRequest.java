/*
 * An HTTP message that also exposes its request line: method, URI and version.
 */
package http.message;

public interface HttpRequest extends HttpMessage {

    RequestLine getRequestLine();

}
