/*
 * Base binding with two constructors. One takes a card, a rounded icon, a recycler, a toolbar and
 * a text action; the other takes a text label and two window layouts. Both pass only the
 * component, root and field count to ViewDataBinding and keep none of the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    public ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, RoundedImageView mixedIcon, RecyclerView recyclerView,
            Toolbar toolbar, TextView editAction) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    /**
     * DashboardWindowsBindingImpl calls this overload with its views from slots 2, 1 and 3, in
     * that order.
     */
    public ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView2,
                RelativeLayout windowToDashBoard, LinearLayout windowToNonDashBoard) {
        super(_bindingComponent, _root, _localFieldCount);

    }

}
