package app.text;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.hbb20.CountryCodePicker;

/**
 * The forward-to number of the call forwarding dialog: a number typed or pasted with "+" and its
 * country code has the code moved into the picker, and the field keeps the rest.
 */
public class NumberWatcher implements TextWatcher {
    public final Activity activity;
    public final CountryCodePicker picker;
    public final EditText numberInput;

    public NumberWatcher(Activity activity, CountryCodePicker picker, EditText numberInput) {
        this.activity = activity;
        this.picker = picker;
        this.numberInput = numberInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String number = numberInput.getText().toString();
        if (!number.startsWith("+")) {
            return;
        }
        String code = PhoneNumberFormatter.extractCountryCode(number);
        if (code.length() == 0) {
            return;
        }
        if (picker != null && !code.equals(picker.getSelectedCountryCode())) {
            try {
                picker.setCountryForPhoneCode(Integer.parseInt(code));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Setting the text runs this watcher again, now without the "+".
        numberInput.setTextKeepState(number.substring(code.length() + 1));
    }
}
