package view;

import android.widget.ImageView;

/**
 * Marker interface with no members, typed by an ImageView subclass T.
 */
public interface ImageViewTarget<T extends ImageView> {
}
