package http.message;

import com.elvalio.http.ProtocolVersion;

/**
 * First line of a request: method, URI and protocol version.
 */
public interface RequestLine {

    ProtocolVersion getProtocolVersion();

    String getUri();

    String getMethod();

}
