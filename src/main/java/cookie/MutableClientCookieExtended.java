/*
 * Adds setters for a comment URL, a port list and a discard flag to MutableClientCookie.
 */
package cookie;

public interface MutableClientCookieExtended extends MutableClientCookie{

    void setCommentURL(String commentURL);

    void setPorts(int[] ports);

    void setDiscard(boolean discard);


}
