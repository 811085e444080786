/*
 * Data-binding base holding the app bar layout and the toolbar inside it, both set once by the
 * constructor that subclasses call.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Appbar with standard toolbar inside.
 */
@SuppressWarnings("unchecked")
public abstract class AppBarBinding extends ViewDataBinding {
    
    @NonNull
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    /**
     * Both views are stored as given, and the remaining arguments go to ViewDataBinding.
     */
    public AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
    }
}
