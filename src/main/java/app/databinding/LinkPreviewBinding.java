/*
 * Base binding for a link preview. Its constructor receives the description, image, title, URL and
 * link views but keeps none of them, passing only the component, root and field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinkPreviewBinding extends ViewDataBinding {

    public LinkPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                TextView description, ImageView imagePreview, TextView title, TextView url, LinearLayout link) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
