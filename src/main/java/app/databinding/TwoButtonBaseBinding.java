/*
 * Holds the two MaterialButton views of a two-button layout as leftButton and rightButton. The
 * constructor hands the component, the root and the local field count to ViewDataBinding, then
 * stores each button as received, in that order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TwoButtonBaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton leftButton;
    @NonNull
    public final MaterialButton rightButton;

    public TwoButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton leftButton
        , com.google.android.material.button.MaterialButton rightButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

}
