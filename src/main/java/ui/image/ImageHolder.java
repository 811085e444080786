/*
 * Marker interface tied to an ImageView subtype; it has no members.
 */
package ui.image;

import android.widget.ImageView;

public interface ImageHolder<T extends ImageView> {
}
