/*
 * Re-checks the forwarding number each time its text changes. afterTextChanged reads the dial code
 * and the whole input from the owning ForwardDidFragment. It strips a leading "+", then the dial
 * code's digits, then one leading "0". It passes the dial code plus the rest to isValidNumber
 * before setting the number box background.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybtel.app.R;

public class PhoneNumberTextWatcher implements TextWatcher {

    public final ForwardDidFragment owner;

    public PhoneNumberTextWatcher(ForwardDidFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence str, int start, int count, int s) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The Editable argument is not used; both values are read from the fragment's views.
        String dialCode = owner.dialCodeView.getText()
                .toString();
        String str = owner.phoneNumberInput.getText()
                .toString();
        String actualNumber;

        if (str.startsWith("+")) {
            str = str.substring(1);
        }

        // With dial code "+44" and input "+4402071234567", the "+" is removed, then "44", then the
        // "0", leaving "2071234567" and checking "+442071234567". A dial code with no digits
        // strips nothing here, since every string starts with "".
        if (str.startsWith(dialCode.replaceAll("\\D", ""))) {
            int codeLength = dialCode.replaceAll("\\D", "")
                    .length();
            actualNumber = str.substring(codeLength);
            str = actualNumber;
        }

        if (str.startsWith("0")) {
            actualNumber = str.substring(1);
            str = actualNumber;
        }

        if (str.length() == 0) {
            owner.phoneNumberBox.setBackgroundResource(R.drawable.ic_dropdown_box);
        } else {
            String number = dialCode + str;
            String code = dialCode.replaceAll("\\D", "");
            if (owner.isValidNumber(number, dialCode)) {
                owner.phoneNumberBox.setBackgroundResource(R.drawable.ic_dropdown_box);
            } else {
                owner.phoneNumberBox.setBackgroundResource(R.drawable.ic_dropdown_box);
            }
        }
    }
}
