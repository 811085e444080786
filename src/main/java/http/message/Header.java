/*
 * A named header value that is also exposed as HeaderElement entries.
 */
package http.message;

public interface Header extends NameValuePair {

    HeaderElement[] getElements();

}
