/*
 * Holds the root LinearLayout and the Toolbar of a list screen for subclasses such as
 * RateListBinding. The field root holds the rootLayout argument, not the View handed to the
 * superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final LinearLayout root;

    public final Toolbar toolbar;

    public ToolbarBaseBinding(Object component, View root, int localFieldCount,
          LinearLayout rootLayout, ProgressBar progress, ListView rateList, Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.root = rootLayout;
        this.toolbar = toolbar;
    }
}
