package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureRequest;

import java.util.Collection;

/** Builds a text from a prefix already in a StringBuilder and one value appended to it. */
public final class i2_2 {
    /** The prefix and the key's name, e.g. the option id "camera2.captureRequest.option.android.control.aeMode". */
    public static String a(CaptureRequest.Key<?> key, StringBuilder prefix) {
        prefix.append(key.getName());
        return prefix.toString();
    }

    /** The prefix and the exception's message. */
    public static String b(Throwable e, StringBuilder prefix) {
        prefix.append(e.getMessage());
        return prefix.toString();
    }

    /** The prefix and the collection's size, e.g. part "2/" of 3 gives "2/3". */
    public static String d(Collection<?> collection, StringBuilder prefix) {
        prefix.append(collection.size());
        return prefix.toString();
    }
}
