package com.elvalio.itelmobiledialer.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.viewids.ViewIds;

/**
 * A new number typed with "+" and its country code moves that code into the picker, leaving the
 * rest of the number in the field.
 */
public class ChangeNumberTextWatcher implements TextWatcher {
    public final ChangeNumberActivityKt activity;

    public ChangeNumberTextWatcher(ChangeNumberActivityKt activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String string = editable.toString();
        if (!string.startsWith("+")) {
            return;
        }
        String code = PhoneNumberFormatter.extractCountryCode(string);
        if (code.length() == 0) {
            return;
        }
        CountryCodePicker ccp = activity.findViewById(ViewIds.ccpNewNumber);
        if (!code.equals(ccp.getSelectedCountryCode())) {
            try {
                ccp.setCountryForPhoneCode(Integer.parseInt(code));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Replacing the text runs this watcher again, on text without "+".
        ((EditText) activity.findViewById(ViewIds.etNewPhone)).setTextKeepState(string.substring(code.length() + 1));
    }
}
