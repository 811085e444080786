package androidx.camera.core.impl.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.room.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Shared small steps: state and argument checks, a child view look-up, file size text, a text
 * file for a long message, DID expiry dates, SQL placeholders and ICE candidates as JSON.
 */
public final class b_2 {

    /** Throws IllegalStateException with the message unless the state holds. */
    public static void B(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void r(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalArgumentException with the message unless the argument holds. */
    public static void s(boolean argument, Object message) {
        if (!argument) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** The first child below view (not view itself) with the id, or null. */
    public static View G(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A byte count as text, e.g. 1536 gives "1.5 KB". */
    public static String I(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.ENGLISH, "%.1f %s", size, units[unit]);
    }

    /** Writes a long message's text to a file of its own in the app's files and gives its path. */
    public static String Q(Context context, String name, String text) {
        File file = new File(context.getFilesDir(), name + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        return file.getAbsolutePath();
    }

    /** A DID's expiry ("dd-MM-yyyy HH:mm:ss") in epoch millis, 0 when it does not parse. */
    public static long Z(String expireDate) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).parse(expireDate).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /** Appends count comma-separated "?" placeholders. */
    public static void o(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }

    /** One ICE candidate as a signalling JSON object. */
    public static JSONObject W(IceCandidate candidate) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "candidate");
            json.put("label", candidate.sdpMLineIndex);
            json.put("id", candidate.sdpMid);
            json.put("candidate", candidate.sdp);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** Candidates to remove, as a JSON array of the same objects. */
    public static JSONArray V(IceCandidate[] candidates) {
        JSONArray array = new JSONArray();
        for (IceCandidate candidate : candidates) {
            array.put(W(candidate));
        }
        return array;
    }

    public static JSONArray V(List<IceCandidate> candidates) {
        return V(candidates.toArray(new IceCandidate[0]));
    }

    /** Folder where received media is saved. */
    public static File S(Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "Media");
        dir.mkdirs();
        return dir;
    }

    /** A call duration in seconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static String K(long seconds) {
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long sec = seconds % 60;
        return h > 0 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", h, m, sec)
                : String.format(Locale.ENGLISH, "%d:%02d", m, sec);
    }

    public static String K(int seconds) {
        return K((long) seconds);
    }

    /** A call log date as shown in the list. */
    public static String R(java.util.Date date) {
        return date == null ? "" : new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(date);
    }

    /** Keeps the exception from closing a resource with the one that ended its use. */
    public static void m(Throwable cause, Throwable closeException) {
        if (cause != closeException) {
            cause.addSuppressed(closeException);
        }
    }
}
