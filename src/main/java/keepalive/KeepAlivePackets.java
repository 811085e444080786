package keepalive;

/**
 * What a Heartbeat task sends for a key: the request still pending under it (RequestRegistry),
 * again; Heartbeat sends it through the signalling connection (DialerService.sipProvider).
 */
public class KeepAlivePackets {
    public static int buildPrimaryPacket(byte[] buffer, String primaryKey) {
        return copyPending(buffer, primaryKey);
    }

    public static int buildSecondaryPacket(byte[] buffer, String secondaryKey) {
        return copyPending(buffer, secondaryKey);
    }

    /** Copies the pending packet into buffer; its length, or 0 when nothing is pending for key. */
    private static int copyPending(byte[] buffer, String key) {
        byte[] packet = RequestRegistry.pending.get(key);
        if (packet == null) {
            return 0;
        }
        int length = Math.min(packet.length, buffer.length);
        System.arraycopy(packet, 0, buffer, 0, length);
        return length;
    }
}
