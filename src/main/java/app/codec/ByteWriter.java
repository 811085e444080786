package app.codec;

/**
 * Writes packet fields into a byte buffer in network (big-endian) order.
 */
public final class ByteWriter {
    private ByteWriter() {}

    /** The low 4 bytes of value at buf[offset..offset+3], most significant first. */
    public static void putInt(byte[] buf, int offset, long value) {
        buf[offset] = (byte) (value >>> 24);
        buf[offset + 1] = (byte) (value >>> 16);
        buf[offset + 2] = (byte) (value >>> 8);
        buf[offset + 3] = (byte) value;
    }

    /** count zero bytes from offset on. */
    public static void pad(byte[] buf, int offset, int count) {
        for (int i = 0; i < count; i++) {
            buf[offset + i] = 0;
        }
    }
}
