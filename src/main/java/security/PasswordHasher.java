package security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The password form of the top-up protocol: the MD5 digest of (password + user + salt), as
 * lower-case hex.
 */
public final class PasswordHasher {

    private PasswordHasher() {
    }

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("MD5 is not available", e);
        }
    }
}
