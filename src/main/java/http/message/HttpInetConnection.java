/*
 * A connection that also reports its local address and port.
 */
package http.message;

import java.net.InetAddress;

public interface HttpInetConnection extends HttpConnection {

    InetAddress getLocalAddress();

    int getLocalPort();

}
