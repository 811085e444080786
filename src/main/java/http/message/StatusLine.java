/*
 * A response status line: protocol version, numeric status code and reason phrase.
 */
package http.message;

import org.apache.http.ProtocolVersion;

public interface StatusLine {

    ProtocolVersion getProtocolVersion();

    int getStatusCode();

    String getReasonPhrase();

}
