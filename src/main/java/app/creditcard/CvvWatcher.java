/*
 * Re-checks the trimmed CVV text on every change and swaps the field background between the valid
 * and invalid designs; the text itself is neither stored nor rewritten.
 */
package app.creditcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;

/**
 * Watcher for CVV field
 *
 */
public class CvvWatcher implements TextWatcher {
    public final CreditCardActivity activity;

    public CvvWatcher(CreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        return;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // isValidCvv sees the text without surrounding spaces, so " 123 " is checked as "123".
        String cvv = s.toString().trim();
        boolean x = activity.isValidCvv(cvv);
        if (x)
            activity.viewBinding.cvvInput.setBackgroundResource(R.drawable.input_area_background_design);
        else
            activity.viewBinding.cvvInput.setBackgroundResource(R.drawable.invalid_input_area_background_design);
    }

    @Override
    public void afterTextChanged(Editable s) {
        return;
    }
}
