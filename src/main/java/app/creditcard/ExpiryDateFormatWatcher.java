/*
 * Inserts a slash after the first two characters of the expiry date while typing, and colors the
 * field by the activity's expiration check.
 */
package app.creditcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;

/**
 * Watcher for ExpiryDate field
 *
 */
public class ExpiryDateFormatWatcher implements TextWatcher {

    public final CreditCardActivity activity;

    public ExpiryDateFormatWatcher(CreditCardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        return;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String date = s.toString();
        // Validation runs on the text as typed, before reformatting; the rewritten text is not
        // checked again because the watcher is detached during setText.
        boolean x = activity.isValidExpiration(date);
        if (x)
            activity.viewBinding.cardExpirationInput.setBackgroundResource(R.drawable.input_area_background_design);
        else
            activity.viewBinding.cardExpirationInput.setBackgroundResource(R.drawable.invalid_input_area_background_design);

        // Deletions skip reformatting so the user can erase the slash.
        if (count < before) {
            return;
        }
        // Detaching stops setText from calling this method recursively.
        activity.viewBinding.cardExpirationInput.removeTextChangedListener(this);

        StringBuilder expDate = new StringBuilder();
        // Existing slashes are removed and one is added after index 1: "1225" becomes "12/25", and
        // "12" becomes "12/".
        date = date.replace("/", "");
        for (int a = 0; a < date.length(); a++) {
            expDate.append(date.charAt(a));
            if (a == 1)
                expDate.append("/");
        }
        activity.viewBinding.cardExpirationInput.setText(expDate.toString());
        activity.viewBinding.cardExpirationInput.setSelection(activity.viewBinding.cardExpirationInput.length());//move cursor to end
        activity.viewBinding.cardExpirationInput.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        return;
    }
}
