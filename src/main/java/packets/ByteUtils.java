package packets;

import java.security.SecureRandom;

/** Byte helpers for the hand-built packets (TLS hello, dummy traffic, logs). */
public class ByteUtils {

    public static final SecureRandom random = new SecureRandom();
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** Writes value as two big-endian bytes at offset. */
    public static void writeUShort(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) ((value >> 8) & 0xff);
        buffer[offset + 1] = (byte) (value & 0xff);
    }

    /** Writes type, length (two bytes each) and the data; returns the offset after them. */
    public static int writeTlvBytes(byte[] buffer, int offset, int type, int length, byte[] data) {
        writeUShort(buffer, offset, type);
        writeUShort(buffer, offset + 2, length);
        if (length > 0 && data != null) {
            System.arraycopy(data, 0, buffer, offset + 4, length);
        }
        return offset + 4 + length;
    }

    /** Fisher-Yates shuffle in place. */
    public static void shuffle(int[] values) {
        for (int i = values.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int t = values[i];
            values[i] = values[j];
            values[j] = t;
        }
    }

    public static void fillRandom(byte[] buffer, int offset, int length) {
        byte[] bytes = randomBytes(length);
        System.arraycopy(bytes, 0, buffer, offset, length);
    }

    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    public static int randomPositiveInt() {
        return random.nextInt(Integer.MAX_VALUE);
    }

    public static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static String toHexString(byte[] data, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            sb.append(HEX[(data[i] >> 4) & 0x0f]).append(HEX[data[i] & 0x0f]);
        }
        return sb.toString();
    }
}
