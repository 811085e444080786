/*
 * Abstract binding base with two constructor overloads, one taking list-screen views and one
 * taking window-container views. Each overload passes the binding component, root and observable
 * field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class DashboardBaseBinding extends ViewDataBinding {

    public DashboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvList, TextView tvEmpty, ViewPager testViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * DashboardWindowBinding3 uses this overload; its argument types match.
     */
    public DashboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView2, FrameLayout windowToDashBoard, LinearLayout windowToNonDashBoard) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
