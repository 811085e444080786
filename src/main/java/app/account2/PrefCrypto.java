package app.account2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns preference keys into the names they are stored under in "DialerPreference", so the file
 * does not show what each entry holds. One-way: every reader and writer transforms the key the
 * same way, nothing turns it back.
 */
public final class PrefCrypto {
    private PrefCrypto() {}

    public static String encodeKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return key;
        }
    }

    public static String safeEncrypt(String key) {
        return key == null ? null : encodeKey(key);
    }
}
