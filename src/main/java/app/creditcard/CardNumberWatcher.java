/*
 * Colors the card number field by the activity's card-number check on the trimmed text, and stores
 * that trimmed text in activity.cvv on every change.
 */
package app.creditcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;

/**
 * Watcher to set background for Credit card field
 *
 */
public class CardNumberWatcher implements TextWatcher {
    public final CreditCardActivity activity;

    public CardNumberWatcher(CreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        return;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Written on each keystroke, so activity.cvv holds the field's latest trimmed text,
        // including an empty string once the field is cleared.
        activity.cvv = s.toString().trim();
        boolean x = activity.isValidCardNumber(activity.cvv);
        if (x)
            activity.viewBinding.cardNumberInput.setBackgroundResource(R.drawable.input_area_background_design);
        else
            activity.viewBinding.cardNumberInput.setBackgroundResource(R.drawable.invalid_input_area_background_design);
    }

    @Override
    public void afterTextChanged(Editable s) {
        return;
    }
}
