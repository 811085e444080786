package androidx.paging;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import http.message.Header;
import http.message.HttpEntity;

/**
 * The app's resource and HTTP-entity helpers, as the shrinker placed them in this package.
 * BaseApplication sets a_4 at start-up.
 */
public final class f1_2 {
    public static Resources a_4;

    /** SET_PRIVACY_STATUS answer to a profile-photo privacy change. */
    public static void k(byte[] buffer) {
        app.support2.SettingsUtils.processPrivacyCallback(buffer, "PROFILE_PICTURE_PRIVACY");
    }

    /** A message's preview text: a file message's caption, any other content as it is. */
    public static String g(String content) {
        if (content != null && (content.startsWith("sendFILE:{{{") || content.startsWith("senderSendFILESender:{{{"))) {
            return app.media.MessageContentParser.extractCaption(content);
        }
        return content;
    }

    public static String h(int resId) {
        return a_4.getString(resId);
    }

    public static int e(int colorResId) {
        return a_4.getColor(colorResId);
    }

    /** The whole entity as bytes; null without content. */
    public static byte[] l(HttpEntity entity) throws IOException {
        InputStream in = entity.getContent();
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(entity.getContentLength() > 0 ? (int) entity.getContentLength() : 4096);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The entity as text in the charset its content type names, else ISO-8859-1. */
    public static String m(HttpEntity entity) throws IOException {
        byte[] bytes = l(entity);
        if (bytes == null) {
            return null;
        }
        Charset charset = StandardCharsets.ISO_8859_1;
        Header contentType = entity.getContentType();
        if (contentType != null && contentType.getValue() != null) {
            for (String part : contentType.getValue().split(";")) {
                String p = part.trim();
                if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        charset = Charset.forName(p.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                        // An unknown charset keeps the default.
                    }
                }
            }
        }
        return new String(bytes, charset);
    }

    /** Reads a streamed entity to its end and closes it, so the connection can be reused. */
    public static void b(HttpEntity entity) throws IOException {
        if (entity != null && entity.isStreaming()) {
            InputStream in = entity.getContent();
            if (in != null) {
                in.close();
            }
        }
    }
}
