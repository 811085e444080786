package com.elvalio.itelmobiledialer.e2eencryption;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.KeyDerivation;

/**
 * End-to-end encryption of chat contents. The AES key is derived (PBKDF2) from the key text and
 * salt the two ends share; the result is Base64 text of IV + ciphertext, so that it survives
 * being carried as a string (push payloads).
 */
public class End2EndEncryption {

    private static final String TAG = "End2EndEncryption";
    private static final int ITERATIONS = 1000;
    private static final int KEY_BITS = 256;
    private static final int IV_LENGTH = 16;

    private static SecretKeySpec keyOf(String key, String salt) {
        byte[] derived = KeyDerivation.deriveKey(String.valueOf(key).toCharArray(),
                String.valueOf(salt).getBytes(StandardCharsets.UTF_8), ITERATIONS, KEY_BITS, true);
        return new SecretKeySpec(derived, "AES");
    }

    public static byte[] encrypt(byte[] plain, String key, String salt) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key, salt), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(plain);
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encode(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "encrypt", e);
            return plain;
        }
    }

    /** Contents that do not decrypt with the key (sent in the clear) come back unchanged. */
    public static byte[] decrypt(byte[] data, String key, String salt) {
        try {
            byte[] raw = Base64.decode(data, Base64.NO_WRAP);
            if (raw.length <= IV_LENGTH) {
                return data;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key, salt), new IvParameterSpec(Arrays.copyOf(raw, IV_LENGTH)));
            return cipher.doFinal(raw, IV_LENGTH, raw.length - IV_LENGTH);
        } catch (Exception e) {
            Log.w(TAG, "not decrypted: " + e.getMessage());
            return data;
        }
    }
}
