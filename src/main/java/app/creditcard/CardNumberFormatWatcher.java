/*
 * Groups a card number into blocks of four digits joined by dashes as the user types. The field
 * shows as valid only for 13 or more digits that also pass e_2.c.
 */
package app.creditcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;

/**
 * Watcher for CreditCardNumber field to set format "-"
 *
 */
public class CardNumberFormatWatcher implements TextWatcher {
    public final CreditCardActivity activity;

    public CardNumberFormatWatcher(CreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String number = s.toString().replaceAll("-", "");
        // Length and check use the dash-free text, so inserted dashes never affect validity; e_2.c
        // is not called below 13 characters.
        if (number.length() >= 13 && androidx.savedstate.e_2.c(number))
            activity.viewBinding.cardNumberInput.setBackgroundResource(R.drawable.input_area_background_design);
        else
            activity.viewBinding.cardNumberInput.setBackgroundResource(R.drawable.invalid_input_area_background_design);
        // When fewer characters are inserted than removed, as on a deletion, the text is left as
        // is, so a dash can be erased without being put straight back.
        if (count < before) {
            return;
        }
        activity.viewBinding.cardNumberInput.removeTextChangedListener(this);
        StringBuilder format = new StringBuilder();
        // A dash follows the 4th, 8th and 12th character: "12345" becomes "1234-5", and exactly
        // four digits give "1234-" with a trailing dash.
        for (int a = 0; a < number.length(); a++) {
            format.append(number.charAt(a));
            if (a == 3 || a == 7 || a == 11)
                format.append("-");
        }
        activity.viewBinding.cardNumberInput.setText(format.toString());
        activity.viewBinding.cardNumberInput.setSelection(activity.viewBinding.cardNumberInput.length());//move cursor to end
        activity.viewBinding.cardNumberInput.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
