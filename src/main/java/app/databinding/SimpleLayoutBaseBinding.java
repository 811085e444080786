package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Layout with no views of its own beyond the root.
 */
public abstract class SimpleLayoutBaseBinding extends ViewDataBinding {

    protected SimpleLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
