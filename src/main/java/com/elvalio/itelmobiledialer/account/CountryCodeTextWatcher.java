/*
 * Watches the phone number field of the change-number screen. When the typed text begins with '+',
 * it pulls a leading country code out of the text, moves the picker to that code and leaves only
 * the rest in the field. Text without a leading '+' is never written back, so the field keeps what
 * was typed.
 */
package com.elvalio.itelmobiledialer.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.hbb20.CountryCodePicker;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

public class CountryCodeTextWatcher implements TextWatcher {
	public final ChangeNumberActivity activity;

	public CountryCodeTextWatcher(ChangeNumberActivity activity) {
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
		String selectedCountryCode = activity.countryCodePicker.getSelectedCountryCode();
		String string = activity.phoneNumberInput.getText().toString();
		// Only a leading '+' marks the input as carrying its own country code.
		if (string.startsWith("+")) {
			String preprocessedPhone = PhoneNumberFormatter.extractCountryCode(string);
			// An empty extraction means no code was found, so neither the picker nor the field
			// changes.
			if (preprocessedPhone.length() > 0) {
				String countryCode = androidx.camera.core.a2_2.b("+", preprocessedPhone);
				String phNo = string.substring(countryCode.length());
				// The picker is moved only when the extracted code differs from the one already
				// selected.
				if (!selectedCountryCode.equals(preprocessedPhone)) {
					CountryCodePicker ccp = activity.countryCodePicker;
					if (ccp != null) {
						try {
							// parseInt throws on a code that is not a plain integer; the exception
							// is printed and the picker keeps its country.
							ccp.setCountryForPhoneCode(Integer.parseInt(preprocessedPhone));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				// setTextKeepState replaces the text while keeping the cursor state. Because it
				// edits the watched field, afterTextChanged runs again on the new text.
				activity.phoneNumberInput.setTextKeepState(phNo);
			}
		} else {
			if (string.startsWith("+")) {
				string = string.substring(1);
			}
			if (string.startsWith(selectedCountryCode.replaceAll("\\D", ""))) {
				string = string.substring(selectedCountryCode.replaceAll("\\D", "").length());
			}
			if (string.startsWith("0")) {
				string.substring(1);
			}
		}
	}
}
