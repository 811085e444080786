/*
 * Base binding for placeholder layouts with three constructors: one takes no views and two take
 * different sets of views. All three pass only the component, root and field count to
 * ViewDataBinding and keep no view references, so every overload leaves the base in the same
 * state.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderLayoutBinding extends ViewDataBinding {

    public PlaceholderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
                , TextView tvWaiting, View textPlaceHolder, View imageViewPlaceHolder)
    {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public PlaceholderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public PlaceholderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout noConnectedAccountListPlaceholder, LinearLayout placeholderView) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
