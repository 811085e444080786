/*
 * Abstract binding holding seven summary labels. Its constructor stores each TextView argument in
 * the public field of the same name and binds nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelSeven;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelTwo;

    /**
     * Parameters run alphabetically by name (labelFive, labelFour, labelOne and so on), not by
     * number. All are TextView, so a caller passing them in numeric order compiles but fills the
     * wrong fields.
     */
    public SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull TextView labelFive
        , @NonNull TextView labelFour
        , @NonNull TextView labelOne
        , @NonNull TextView labelSeven
        , @NonNull TextView labelSix
        , @NonNull TextView labelThree
        , @NonNull TextView labelTwo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelFive = labelFive;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelSeven = labelSeven;
        this.labelSix = labelSix;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
    }
}
