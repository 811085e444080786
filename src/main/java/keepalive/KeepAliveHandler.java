package keepalive;

/**
 * The server's answer to a keep-alive packet (sign-up channel message type 111): it proves the
 * path to the server is open, so its time is kept.
 */
public class KeepAliveHandler {
    public static volatile long lastResponseTime;

    public static void processResponse(byte[] response) {
        lastResponseTime = System.currentTimeMillis();
    }
}
