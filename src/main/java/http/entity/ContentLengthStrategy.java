package http.entity;

import org.apache.http.ProtocolException;

import http.message.HttpMessage;

/**
 * Represents a strategy to determine the content length of a HTTP message
 * entity.
 */
public interface ContentLengthStrategy {

    /**
     * Obtains message entity content length.
     *
     * @param response the message from which the information is obtained.
     *
     * @return message entity content length
     *
     * @throws ProtocolException in case of an HTTP protocol violation
     */
    long determineLength(HttpMessage response) throws ProtocolException;
}
