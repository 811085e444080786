/*
 * Holds the view fields of a form made of one text input and four spinners inside a linear layout.
 * The constructor passes the first three arguments to ViewDataBinding and keeps rootLayout,
 * inputText and the four spinners. The app bar, button and toolbar it receives are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerFormBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final Spinner firstSpinner;
    @NonNull
    public final Spinner secondSpinner;
    @NonNull
    public final Spinner thirdSpinner;
    @NonNull
    public final Spinner extraSpinner;

    /**
     * Subclasses must pass the views in this parameter order; the spinners are stored as
     * firstSpinner through extraSpinner in the order they are received.
     */
    public SpinnerFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.Button button
        , android.widget.LinearLayout rootLayout
        , android.widget.EditText inputText
        , android.widget.Spinner firstSpinner
        , android.widget.Spinner secondSpinner
        , android.widget.Spinner thirdSpinner
        , android.widget.Spinner extraSpinner
        , androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.inputText = inputText;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.extraSpinner = extraSpinner;
    }

}
