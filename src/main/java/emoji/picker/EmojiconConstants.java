/*
 * Exposes DEFAULT_INDEX, which is assigned 0 when the class is first initialized.
 */
package emoji.picker;

import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.HashSet;

public final class EmojiconConstants {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new SparseIntArray(1029);
        new SparseIntArray(471);
        new HashMap<>();
        new HashSet<>();
    }
}
