package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the card payment form (activity_credit_card), found by id in CreditCardActivity.
 */
public final class CreditCardBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarLayout appBar;
    public final Button confirmButton;
    public final TextInputEditText addressInput;
    public final TextInputEditText cvvInput;
    public final TextInputEditText cardExpirationInput;
    public final TextInputEditText cardNumberInput;
    public final TextInputEditText cityInput;
    public final TextInputEditText countryInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText fullNameInput;
    public final TextInputEditText rechargeAmountInput;
    public final TextInputEditText stateInput;
    public final TextInputEditText zipCodeInput;
    public final ProgressBar progressBar;
    public final Spinner countrySpinner;
    public final Toolbar toolbar;

    public CreditCardBinding(LinearLayout root, AppBarLayout appBar, Button confirmButton,
            TextInputEditText addressInput, TextInputEditText cvvInput,
            TextInputEditText cardExpirationInput, TextInputEditText cardNumberInput,
            TextInputEditText cityInput, TextInputEditText countryInput, TextInputEditText emailInput,
            TextInputEditText fullNameInput, TextInputEditText rechargeAmountInput,
            TextInputEditText stateInput, TextInputEditText zipCodeInput, ProgressBar progressBar,
            Spinner countrySpinner, Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.confirmButton = confirmButton;
        this.addressInput = addressInput;
        this.cvvInput = cvvInput;
        this.cardExpirationInput = cardExpirationInput;
        this.cardNumberInput = cardNumberInput;
        this.cityInput = cityInput;
        this.countryInput = countryInput;
        this.emailInput = emailInput;
        this.fullNameInput = fullNameInput;
        this.rechargeAmountInput = rechargeAmountInput;
        this.stateInput = stateInput;
        this.zipCodeInput = zipCodeInput;
        this.progressBar = progressBar;
        this.countrySpinner = countrySpinner;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
