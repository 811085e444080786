/*
 * Base binding that holds final references to a description TextView, an image preview and a title
 * TextView, each assigned once in the constructor. Subclasses supply the views, and the component,
 * root and field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinkPreviewContentBinding extends ViewDataBinding {

    public final TextView descriptionText;
    public final ImageView imagePreview;
    public final TextView titleText;

    public LinkPreviewContentBinding(Object _bindingComponent, View _root, int _localFieldCount
                , TextView descriptionText, ImageView imagePreview, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.imagePreview = imagePreview;
        this.titleText = titleText;
    }

}
