/*
 * The first line of a request: method, URI and protocol version.
 */
package http.message;

import org.apache.http.ProtocolVersion;

public interface RequestLine {

    ProtocolVersion getProtocolVersion();

    String getUri();

    String getMethod();

}
