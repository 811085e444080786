/*
 * Contract shared by requests and responses for adding, setting, appending and looking up headers
 * by name, iterating over them, and reading the protocol version, with deprecated access to an
 * HttpParams set.
 */
package http.message;

import org.apache.http.ProtocolVersion;

import http.params2.HttpParams;

public interface HttpMessage {

    void addHeader(String name, String value);

    boolean containsHeader(String name);

    void appendHeader(Header header);

    void appendHeaders(Header[] headers);

    Header[] getAllHeaders();

    Header getFirstHeader(String name);

    Header[] getHeaders(String name);

    ProtocolVersion getProtocolVersion();

    HeaderIterator headerIterator();

    HeaderIterator headerIterator(String name);

    @Deprecated
    void setParams(HttpParams httpParams);

    void setHeader(String name, String value);

    @Deprecated
    HttpParams getParams();

}
