package sorting;

import java.io.Serializable;

/**
 * One slot of a media packet queue: a received packet (RTP header plus payload) and the rank it
 * is ordered by (its sequence number).
 */
public class SortEntry implements Serializable {
    /** Room for the largest media packet the receivers read. */
    public static final int MAX_PACKET = 2048;

    public final int headerLength;
    public final byte[] data = new byte[MAX_PACKET];
    public int length;
    public int rank;

    public SortEntry(int headerLength) {
        this.headerLength = headerLength;
    }

}
