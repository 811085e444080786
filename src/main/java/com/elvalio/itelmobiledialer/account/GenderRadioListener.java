/*
 * Mirrors the gender radio choice on the account edit screen into its gender label, then asks the
 * activity to recompute the save button state.
 */
package com.elvalio.itelmobiledialer.account;

import android.widget.RadioGroup;

import com.cybtel.app.R;

public final class GenderRadioListener implements RadioGroup.OnCheckedChangeListener {
	public final EditMyAccountActivity activity;

	public GenderRadioListener(EditMyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		EditMyAccountActivity that = activity;
		if (checkedId == R.id.rbMale) {
			that.genderText.setText("Male");
		} else if (checkedId == R.id.rbFemale) {
			that.genderText.setText("Female");
		}
		// Runs for any checked id, so the save button is refreshed even when neither known button
		// matched and the label kept its old text.
		that.updateSaveButtonState();
	}
}
