/*
 * Derives a key with PBKDF2 from a password and salt, using HMAC-SHA256 when isAndroid is true and
 * HMAC-SHA1 otherwise; keyLengthBits sets the output length in bits.
 */
package app.crypto;

import sdk.core.SdkHelper;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class KeyDerivation {

    public static byte[] deriveKey(final char[] password, final byte[] salt,
                                   final int iterations, final int keyLengthBits, boolean isAndroid) {
        try {
            final PBEKeySpec keySpec = new PBEKeySpec(password, salt, iterations, keyLengthBits);
            final SecretKeyFactory factory = SecretKeyFactory
                    .getInstance(isAndroid ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1");

            return factory.generateSecret(keySpec).getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            SdkHelper.logError("PBKDF2", "pbkdf exception : " + e.getMessage());
        }
        // Reached only after a NoSuchAlgorithmException or InvalidKeySpecException is logged;
        // callers get an empty array, not null.
        return new byte[0];
    }
}
