/*
 * Colors the full-name field by the activity's name check on the raw text at each change, without
 * storing or altering it.
 */
package app.creditcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;

/**
 * Watcher to set background for the name field
 *
 */
public class NameFieldWatcher implements TextWatcher {
    public final CreditCardActivity activity;

    public NameFieldWatcher(CreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        return;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not trimmed, so surrounding spaces reach isValidName as typed.
        String name = s.toString();
        if (activity.isValidName(name))
            activity.viewBinding.fullNameInput.setBackgroundResource(R.drawable.input_area_background_design);
        else
            activity.viewBinding.fullNameInput.setBackgroundResource(R.drawable.invalid_input_area_background_design);
    }

    @Override
    public void afterTextChanged(Editable s) {
        return;
    }
}
