/*
 * Keeps the amount field limited to digits and dots, and swaps the field background by whether the
 * cleaned value passes the activity's amount check.
 */
package app.creditcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;

/**
 * Watcher for Amount field
 *
 */
public class AmountWatcher implements TextWatcher {
    public final CreditCardActivity activity;

    public AmountWatcher(CreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        return;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Drops every character except digits and '.', so "$12.5a" becomes "12.5"; more than one
        // dot is kept, as in "1.2.3".
        String string = s.toString().replaceAll("[^\\d.]", "");
        boolean z = activity.isValidAmount(string);
        if (z)
            activity.viewBinding.rechargeAmountInput.setBackgroundResource(R.drawable.input_area_background_design);
        else
            activity.viewBinding.rechargeAmountInput.setBackgroundResource(R.drawable.invalid_input_area_background_design);
        // Detached before setText because setText fires this watcher again and would recurse;
        // re-attached afterwards so later typing is still cleaned, with the cursor moved to the
        // end.
        activity.viewBinding.rechargeAmountInput.removeTextChangedListener(this);
        activity.viewBinding.rechargeAmountInput.setText(string);
        activity.viewBinding.rechargeAmountInput.setSelection(activity.viewBinding.rechargeAmountInput.length());
        activity.viewBinding.rechargeAmountInput.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        return;
    }
}
