/*
 * Offers two constructors for dashboard window bindings: one takes two plain views, and the other
 * takes a text, a frame and a linear layout. Neither keeps its view arguments; both pass only the
 * component, the root and the local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DashboardWindowBaseBinding extends ViewDataBinding {

    public DashboardWindowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View windowToDashBoard
        , android.view.View windowToNonDashBoard) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public DashboardWindowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView mainText
        , android.widget.FrameLayout iconLayout
        , android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
