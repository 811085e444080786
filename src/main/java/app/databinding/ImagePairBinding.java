/*
 * Base binding that keeps two ImageView references, primaryImage and secondaryImage. Both are set
 * once in the constructor and are final afterwards; the component, root and field count go
 * straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {

    public final ImageView primaryImage;
    public final ImageView secondaryImage;

    public ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount
                , ImageView primaryImage, ImageView secondaryImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

}
