/*
 * Static helpers for building upload requests: one turns a parameter map into a URL-encoded form
 * body, and the other returns the lowercase hex MD5 of a UTF-8 string. Both log their input
 * through Timber, and the digest helper also logs its result.
 */
package app.upload;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Map;

import timber.log.Timber;

public class HttpUtil {

    /**
     * Joins entries as key=value with '&' between them, in the map's iteration order; only values
     * are URL-encoded, so {"a":"x y"} gives "a=x+y", and an empty map gives an empty string.
     */
    public static String encodeParams(Map<String, String> params, String tag) {
        StringBuilder postData = new StringBuilder();

        boolean isFirst = true;

        for (String key : params.keySet()) {
            Timber.tag(tag).d("key: " + key + " value: " + params.get(key));
            if (!isFirst)
                postData.append('&');

            postData.append(key);
            postData.append('=');
            try {
                postData.append(URLEncoder.encode(params.get(key), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw HttpUtil.<RuntimeException>sneakyThrow(e);
            }
            isFirst = false;
        }//for

        return postData.toString();
    }

    public static String md5Hex(String textToEncode) {
        Timber.tag("Util-MD5").d("String to be md5: " + textToEncode);

        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("MD5");
            md.update(textToEncode.getBytes(Charset.forName("UTF-8")));

        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] digest = md.digest();
        StringBuffer sb = new StringBuffer();
        for (byte b : digest) {
            // Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair: byte
            // 0x0a gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then "ff".
            sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }

        Timber.tag("Util-MD5").d("String after MD5 Conversion: " + sb.toString());

        return sb.toString();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the checked exception propagates as is;
        // callers write throw on the result only to satisfy the compiler, since this never
        // returns.
        throw (T) thrown;
    }

}
