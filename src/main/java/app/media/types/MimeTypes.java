/*
 * Classifies chat messages and file names into MimeType values, and turns a MimeType into a
 * display label. parseMessageType tests the raw message text against a fixed order of marker
 * formats. For file messages it falls back to looking up the extension in the static arrays
 * through containsExtension. fromName and fromFileName give the same mapping for stored type names
 * and bare file names. Every path ends in Text or Document when nothing more specific matches.
 */
package app.media.types;

import android.text.TextUtils;

import androidx.camera.core.a2_2;
import androidx.lifecycle.n0_2;
import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageParser;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import java.util.HashMap;

import org.json.JSONException;

import timber.log.Timber;

public class MimeTypes {
    public static final String[] audioExtensions = new String[]{"m4a", "mp3", "aac", "wav", "ogg", "wma", "pcm", "aiff", "flac", "alac"};
    public static final String[] contactExtensions = new String[]{"vcf"};
    public static final String[] imageExtensions = new String[]{"jpg", "jpeg", "png", "bmp", "tiff", "jfif", "webp"};
    /**
     * Keyed by each constant's toString() and sized to the enum's value count. The static block
     * fills it once at class load, so fromName can look up the names that Room stores.
     */
    public static HashMap<String, MimeType> mimeTypesByName = new HashMap<>(MimeType.values().length);
    public static final String[] videoExtensions = new String[]{"mp4", "mov", "avi", "wmv", "flv", "asf", "avchd", "swf", "webm"};

    static {
        for (MimeType mimeType : MimeType.values()) {
            mimeTypesByName.put(mimeType.toString(), mimeType);
        }
    }

    /**
     * Linear search with exact, case-sensitive equals, so callers must lower-case the extension
     * first; an empty array gives false.
     */
    public static boolean containsExtension(String[] extensions, String extension) {
        for (String candidate : extensions) {
            if (candidate.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * StaticSticker and ChatCleared get labels from f1_2.h with a string resource, and null is
     * treated like ChatCleared. LocationRequest is split at its capitals. Every other type returns
     * its enum name unchanged.
     */
    public static String getDisplayName(MimeType mimeType) {
        if (mimeType == MimeType.StaticSticker) {
            return f1_2.h(R.string.sticker);
        }
        if (mimeType == MimeType.LocationRequest) {
            String name = mimeType.toString();
            String result = name.charAt(0) + "";
            // Each capital after the first character becomes a space plus its lower-case letter,
            // so "LocationRequest" turns into "Location request".
            for (int i = 1; i < name.length(); i++) {
                if (Character.isUpperCase(name.charAt(i))) {
                    result = result + " " + Character.toLowerCase(name.charAt(i));
                } else {
                    result = result + name.charAt(i);
                }
            }
            return result;
        } else if (mimeType == null || mimeType == MimeType.ChatCleared) {
            return f1_2.h(R.string.chat_cleared);
        } else {
            return mimeType.toString();
        }
    }

    /**
     * Order matters: earlier, more specific markers win. A message that matches n0_2.h is treated
     * as a file message and never reaches the location, sticker, link or JSON checks below. A null
     * message is Text.
     */
    public static MimeType parseMessageType(String message) {
        MimeType mimeType;
        if (message == null) {
            return MimeType.Text;
        }
        if (message.equals("{:{:{:{chat:::cleared}:}:}:}")) {
            return MimeType.ChatCleared;
        }
        if (!TextUtils.isEmpty(message) && message.startsWith("static_sticker:{{") && message.endsWith("}}")) {
            return MimeType.StaticSticker;
        }
        if (n0_2.f(message)) {
            return MimeType.CallRejectSticker;
        }
        if (message.startsWith("MISSED_CALL:{{{") && message.endsWith("}}}")) {
            return MimeType.Call;
        }
        if (message.startsWith("{{:VID_CONF:}}")) {
            return MimeType.Group_Call;
        }
        if (n0_2.h(message)) {
            if (!n0_2.h(message)) {
                return MimeType.Text;
            }
            // Strips the file wrappers and splits on ":::::", so split[0] is the file name. For
            // example "sendFILE:{{{a.png:::::x}}}" gives "a.png".
            String[] split = message.replace("sendFILE:{{{", "").replace("}}}", "").replace("senderSendFILESender:{{{", "").replace("}}}", "").split(":::::");
            Timber.i(a2_2.b("File Name : ", split[0]));
            if (!split[0].contains(".")) {
                Timber.i("Sending as document");
                return MimeType.Document;
            }
            // The text after the last dot, lower-cased: "clip.MP4" gives ".MP4", then "MP4", then
            // "mp4".
            String lowerCase = split[0].substring(split[0].lastIndexOf('.')).replace(".", "").toLowerCase();
            Timber.i(a2_2.b("Found file extension : ", lowerCase));
            if (lowerCase.equals("gif")) {
                mimeType = MimeType.GIF;
            } else if (containsExtension(imageExtensions, lowerCase)) {
                String fileName = split[0];
                // An image whose name carries this keyboard-sticker marker is reported as Sticker
                // rather than Image.
                if (fileName.contains("__{staTic_sATicker:_From_KEYBOARD})___")) {
                    return MimeType.Sticker;
                }
                mimeType = MimeType.Image;
            } else if (containsExtension(videoExtensions, lowerCase)) {
                return MimeType.Video;
            } else {
                if (containsExtension(audioExtensions, lowerCase)) {
                    return MimeType.Audio;
                }
                if (containsExtension(contactExtensions, lowerCase)) {
                    return MimeType.Contact;
                }
                return MimeType.Document;
            }
        } else if (!TextUtils.isEmpty(message) && message.startsWith("location:{{") && message.endsWith("}}")) {
            return MimeType.Location;
        } else {
            if (n0_2.i(message)) {
                return MimeType.LocationRequest;
            }
            if (!TextUtils.isEmpty(message) && message.startsWith("sticker:{{") && message.endsWith("}}")) {
                return MimeType.Sticker;
            }
            if (!TextUtils.isEmpty(message) && message.startsWith("animated_gif:{{") && message.endsWith("}}")) {
                return MimeType.GIF;
            }
            if (n0_2.f(message)) {
                return MimeType.CallRejectSticker;
            }
            // Any non-empty result from n0_2.b makes the message a Link. This is tested before the
            // contact and JSON checks.
            if (n0_2.b(message).size() > 0) {
                return MimeType.Link;
            }
            if (!TextUtils.isEmpty(message) && message.startsWith("contact:{{") && message.endsWith("}}")) {
                return MimeType.Contact;
            }
            // Only text that mentions both "content-type" and "json" is parsed. A parse error or a
            // null result from JsonMessageParser falls back to Text.
            if (message.contains("content-type") && message.contains("json")) {
                try {
                    MimeType messageMimeType = JsonMessageParser.getMessageMimeType(message);
                    return messageMimeType == null ? MimeType.Text : messageMimeType;
                } catch (JSONException e) {
                    return MimeType.Text;
                }
            } else {
                return MimeType.Text;
            }
        }
        // Reached only from the GIF and plain-image branches, which set mimeType instead of
        // returning.
        return mimeType;
    }

    /**
     * Empty, null or unknown names all map to Text, so callers never get null back.
     */
    public static MimeType fromName(String name) {
        return TextUtils.isEmpty(name) ? MimeType.Text : mimeTypesByName.containsKey(name) ? mimeTypesByName.get(name) : MimeType.Text;
    }

    /**
     * Unlike the file branch of parseMessageType, a name without a dot gives Text here, not
     * Document. A null fileName throws on contains. Example: "song.FLAC" gives "flac", which is
     * Audio.
     */
    public static MimeType fromFileName(String fileName) {
        if (!fileName.contains(".")) {
            return MimeType.Text;
        }
        String lowerCase = fileName.substring(fileName.lastIndexOf('.')).replace(".", "").toLowerCase();
        if (lowerCase.equalsIgnoreCase("gif")) {
            return MimeType.GIF;
        }
        if (containsExtension(imageExtensions, lowerCase)) {
            return MimeType.Image;
        }
        if (containsExtension(videoExtensions, lowerCase)) {
            return MimeType.Video;
        }
        if (containsExtension(audioExtensions, lowerCase)) {
            return MimeType.Audio;
        }
        return containsExtension(contactExtensions, lowerCase) ? MimeType.Contact : MimeType.Document;
    }
}
