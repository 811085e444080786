/*
 * Orders Sizes by pixel area, smaller first. The shared instance a carries no state.
 */
package androidx.camera.camera2.internal;

import android.util.Size;

import java.util.Comparator;

public final class m2_2 implements Comparator {
    public static final m2_2 a = new m2_2();

    @Override
    public final int compare(Object first, Object second) {
        Size size = (Size) first;
        Size otherSize = (Size) second;
        // The area is computed in long so a large width times height cannot overflow int. For
        // example, 640x480 against 1280x720 gives -1.
        return Long.signum((long) size.getWidth() * size.getHeight() - (long) otherSize.getWidth() * otherSize.getHeight());
    }
}
