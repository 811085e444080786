/*
 * Second step of a password change. Given the server's nonce, it builds a changePassword request
 * and masks the new password with the nonce before Base64-encoding it. It also encodes the current
 * password from the nonce and the stored credentials. Everything is posted to the password
 * endpoint, and a ChangePasswordCallback reports the outcome to this same ResultCallback.
 */
package app.account;

import androidx.camera.core.a2_2;

import app.account2.UserSession;
import app.auth.ResultCallback;
import network.ResponseCallback;
import app.upload.HttpClient;
import com.elvalio.api.fileApi.imageProcessors.Base64Util;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.HashMap;

import timber.log.Timber;

public class PasswordNonceCallback implements ResponseCallback {

    public final CredentialHolder credentials;
    public final String newPassword;
    public final ResultCallback callback;

    public PasswordNonceCallback(CredentialHolder credentials, String newPassword, ResultCallback callback) {
        this.credentials = credentials;
        this.newPassword = newPassword;
        this.callback = callback;
    }

    @Override
    public void onFailed(String str) {
        Timber.i(a2_2.b("got nonce failed s= ", str));
        // Without a nonce the flow ends here, and no password request is sent.
        callback.onResult(null, false);
    }

    @Override
    public void onSuccess(String nonce) {
        Timber.i(a2_2.b("got nonce success = ", nonce));

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "changePassword");
        params.put("username", UserSession.getUsername());
        params.put("nonce", nonce);

        // The new password is XORed with the nonce and then Base64-encoded
        byte[] passwordBytes = newPassword.getBytes();
        byte[] nonceBytes = nonce.getBytes();
        int length = passwordBytes.length;
        byte[] xored = new byte[length];
        for (int i = 0; i < passwordBytes.length; i++) {
            // The nonce repeats when it is shorter than the password: with a 3-byte nonce,
            // password byte 4 is masked by nonce byte 1. An empty nonce makes the modulo throw
            // ArithmeticException.
            xored[i] = (byte) (passwordBytes[i] ^ nonceBytes[i % nonceBytes.length]);
        }
        byte[] alphabet = Base64Util.ALPHABET;
        // Four characters come out for each started group of three bytes, so 5 bytes give (5 + 2)
        // / 3 * 4 = 8.
        int encodedLength = (length + 2) / 3 * 4;
        // The division adds zero for any length below Integer.MAX_VALUE, so the buffer is exactly
        // encodedLength long.
        int outputLength = encodedLength / Integer.MAX_VALUE + encodedLength;
        byte[] output = new byte[outputLength];
        // The loop handles only complete three-byte groups. For 5 bytes it runs once, at index 0,
        // and leaves 2 bytes for the tail; for 3 bytes it runs once and leaves none.
        int lastFullGroup = length - 2;
        int in = 0;
        int out = 0;
        int lineLength = 0;
        while (in < lastFullGroup) {
            // Shifting left 24 and then unsigned-right removes each byte's sign extension. This
            // packs three unsigned bytes into one 24-bit value, which is then cut into four 6-bit
            // alphabet indexes.
            int group = xored[in + 0] << 24 >>> 8 | xored[in + 1 + 0] << 24 >>> 16 | xored[in + 2 + 0] << 24 >>> 24;
            output[out] = alphabet[group >>> 18];
            int next = out + 1;
            output[next] = alphabet[group >>> 12 & 0x3f];
            output[out + 2] = alphabet[group >>> 6 & 0x3f];
            output[out + 3] = alphabet[group & 0x3f];
            lineLength += 4;
            if (lineLength == Integer.MAX_VALUE) {
                out += 4;
                output[out] = 10;
                out = next;
                lineLength = 0;
            }
            in += 3;
            out += 4;
        }
        // One or two leftover bytes are zero-filled into a group. 61 is the ASCII '=' pad, written
        // once for two leftover bytes and twice for one.
        if (in < length) {
            int start = in + 0;
            int remaining = length - in;
            int high = (remaining > 0 ? xored[start] << 24 >>> 8 : 0) | (remaining > 1 ? xored[start + 1] << 24 >>> 16 : 0);
            int group = (remaining > 2 ? xored[start + 2] << 24 >>> 24 : 0) | high;
            if (remaining != 1) {
                if (remaining != 2) {
                    if (remaining == 3) {
                        output[out] = alphabet[group >>> 18];
                        output[out + 1] = alphabet[group >>> 12 & 0x3f];
                        output[out + 2] = alphabet[group >>> 6 & 0x3f];
                        output[out + 3] = alphabet[group & 0x3f];
                    }
                } else {
                    output[out] = alphabet[group >>> 18];
                    output[out + 1] = alphabet[group >>> 12 & 0x3f];
                    output[out + 2] = alphabet[group >>> 6 & 0x3f];
                    output[out + 3] = 61;
                }
            } else {
                output[out] = alphabet[group >>> 18];
                output[out + 1] = alphabet[group >>> 12 & 0x3f];
                output[out + 2] = 61;
                output[out + 3] = 61;
            }
            lineLength += 4;
            if (lineLength == Integer.MAX_VALUE) {
                out += 4;
                output[out] = 10;
            }
        }
        // An empty new password produces an empty string here.
        params.put("newPassword", new String(output, 0, outputLength));
        params.put("currentPassword", PhoneNumberFormatter.encodePassword(nonce, UserSession.getUsername(), UserSession.getPassword()));

        HttpClient.getInstance().sendRequest("api/v2/passwordApi.jsp?", params, new ChangePasswordCallback(credentials, callback), false);
    }
}
