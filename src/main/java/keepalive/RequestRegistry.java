package keepalive;

import java.util.HashMap;

public class RequestRegistry {

    /**
     * Requests sent and not yet answered, keyed by heartbeat key: the packet as it was sent. Both
     * Heartbeat tasks send it again and remove their key here when finishing.
     */
    public static HashMap<String, byte[]> pending = new HashMap<String, byte[]>();

}
