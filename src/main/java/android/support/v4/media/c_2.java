package android.support.v4.media;

import java.util.ArrayList;

import imagelist.ImageListItem;

/**
 * The app's shared string and menu-row helpers, as the shrinker placed it in this package.
 */
public final class c_2 {
    public static String b(String prefix, int value) {
        return prefix + value;
    }

    /** Adds a menu row with a title and an icon. */
    public static void e(String title, int imageRes, ArrayList items) {
        items.add(new ImageListItem(title, imageRes));
    }
}
