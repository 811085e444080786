/*
 * Abstract binding for a top-up form that accepts the form's twelve views and keeps only the two
 * buttons as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Subclasses supply executeBindings and the rest of the ViewDataBinding contract; this class holds
 * no state beyond the two buttons.
 */
public abstract class TopupBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonContinue;
    @NonNull
    public final Button buttonNext;

    /**
     * buttonContinue and buttonNext are adjacent Button parameters, so their order at the call
     * site decides which field gets which view.
     */
    public TopupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull AppBarLayout appBar
        , @NonNull Button bPickContact
        , @NonNull Button bSelfNumber
        , @NonNull Button buttonContinue
        , @NonNull Button buttonNext
        , @NonNull LinearLayout lowerLayout
        , @NonNull Toolbar toolbar
        , @NonNull Spinner topupCountry
        , @NonNull Spinner topupOperator
        , @NonNull Spinner topupServiceType
        , @NonNull EditText tvAmount
        , @NonNull EditText tvMobileNumber
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The two fields take the buttonContinue and buttonNext arguments. The other
        // arguments are not stored.
        this.buttonContinue = buttonContinue;
        this.buttonNext = buttonNext;
    }
}
