package keepalive;

import java.util.HashMap;

public class ThreadRegistry {

    /**
     * Keyed by heartbeat key; both Heartbeat tasks remove their key here when finishing.
     */
    public static HashMap<String, Thread> activeThreads = new HashMap<String, Thread>();
    public static String primaryAddress;
    public static String fallbackAddress;
    public static String secondaryAddress;
    /** This user's own end-to-end keys; empty until a key pair is made, so messages go unencrypted. */
    public static String publicKey, privateKey, salt;

}
