/*
 * On every keystroke in the edit profile screen, refreshes the save button and then reads the
 * email field to show or hide the invalid-email notice. It keeps no state of its own and reads the
 * field text again from the activity each time rather than using the changed text passed in.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.viewids.ViewIds;

public final class EmailValidationWatcher implements TextWatcher {
    public final EditProfileActivityKT activity;

    public EmailValidationWatcher(EditProfileActivityKT activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The save button is updated before validation runs, so it changes even when the email
        // turns out to be invalid.
        activity.updateSaveButtonVisibility();
        EditProfileActivityKT activity = this.activity;
        String emailInput = ((EditText) activity.findViewById(ViewIds.etEmailAddress)).getText().toString();
        // An empty field counts as valid, so the notice shows only for non-empty invalid input.
        if (emailInput.length() == 0 || PhoneNumberFormatter.isValidEmail(emailInput)) {
            ((TextView) activity.findViewById(ViewIds.invalidEmailAddress)).setVisibility(View.GONE);
        } else {
            ((TextView) activity.findViewById(ViewIds.invalidEmailAddress)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
