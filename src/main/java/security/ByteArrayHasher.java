package security;

import java.security.MessageDigest;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

/** The password hash of the sign-up packets: the MD5 of the input, as lower-case hex. */
public class ByteArrayHasher {

    public static void hash(ByteArray out, ByteArray in) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(in.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            out.reset();
            out.append(sb.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
