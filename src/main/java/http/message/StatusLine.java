package http.message;

import com.elvalio.http.ProtocolVersion;

/**
 * First line of a response: protocol version, status code and reason phrase.
 */
public interface StatusLine {

    ProtocolVersion getProtocolVersion();

    int getStatusCode();

    String getReasonPhrase();

}
