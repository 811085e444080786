package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**abstract base binding for a layout with an image and a text */
public abstract class ImageTextBaseBinding extends ViewDataBinding {

    /**
     * The icon and title are accepted but not stored, so no fields expose them.
     */
    public ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
