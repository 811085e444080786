/*
 * An HTTP message with a status line and a replaceable entity.
 */
package http.message;

public interface HttpResponse extends HttpMessage {

    void setEntity(HttpEntity entity);

    StatusLine getStatusLine();

    HttpEntity getEntity();

}
