package codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads the signalling answers of the encoded UDP transport (protocol 106 / extension 110). The
 * tree holds no encoder for it, so this is the plain reading of the receiver's call: the datagram
 * is text, the key and the Base64 payload joined by the separator. A datagram that doesn't carry
 * the receiver's key is no answer for it: null, which the receiver drops with a log.
 */
public final class PayloadDecoder {
    private PayloadDecoder() {
    }

    public static byte[] decode(byte[] data, String separator, String key) {
        if (data == null || key == null) {
            return null;
        }
        String text = new String(data, StandardCharsets.US_ASCII).trim();
        int at = text.indexOf(separator);
        if (at < 0 || !text.substring(0, at).equals(key)) {
            return null;
        }
        try {
            return Base64.decode(text.substring(at + separator.length()), Base64.NO_WRAP);
        } catch (IllegalArgumentException badPayload) {
            return null;
        }
    }
}
