/*
 * Callback through which SipRecvThreadTcp asks for a replacement TCP socket after a read failure.
 */
package signalling.receiver;

import java.net.Socket;

public interface SocketRecreateListener {
    public void requestNewSocket(Socket old_socket, String reason);
}
