/*
 * Minimal read-only contract for a name and its string value.
 */
package http.message;

public interface NameValuePair {

    String getName();

    String getValue();

}
