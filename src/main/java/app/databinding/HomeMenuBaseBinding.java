/*
 * Holds the views of a menu layout: a divider, six icons and seven rows, passed in by a subclass
 * that maps them from the inflated layout. No data is bound here; callers reach the views through
 * these public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class HomeMenuBaseBinding extends ViewDataBinding {
    public final View divider;

    public final ImageView iconFive;

    public final ImageView iconFour;

    public final ImageView iconOne;

    public final ImageView iconSix;

    public final ImageView iconThree;

    public final ImageView iconTwo;

    public final LinearLayout rowFive;

    public final LinearLayout rowFour;

    public final LinearLayout rowOne;

    public final LinearLayout rowSeven;

    public final LinearLayout rowSix;

    public final LinearLayout rowThree;

    public final LinearLayout rowTwo;

    /**
     * Parameters arrive in the order a subclass casts them from its mapped slots, not in field
     * order. Several share a type, so swapping two ImageViews or two LinearLayouts would still
     * compile and wire the wrong view.
     */
    public HomeMenuBaseBinding(Object component, View root, int localFieldCount,
          View divider, LinearLayout rowZero, ImageView iconOne, ImageView iconTwo,
          ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix,
          LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour,
          LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven) {
        super(component, root, localFieldCount);
        this.divider = divider;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
    }
}
