package android.support.v4.media;

import java.util.ArrayList;

import imagelist.ImageListItem;

/**
 * The app's shared menu-row helper, as the shrinker placed it in this package.
 */
public final class b_2 {
    /** Adds a menu row and returns count advanced by step. */
    public static int b(String title, int imageRes, ArrayList items, int count, int step) {
        items.add(new ImageListItem(title, imageRes));
        return count + step;
    }
}
