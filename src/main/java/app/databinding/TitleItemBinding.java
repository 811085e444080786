package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Toolbar that shows only a title; included by the recharge screen.
 */
public abstract class TitleItemBinding extends ViewDataBinding {

    protected TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
