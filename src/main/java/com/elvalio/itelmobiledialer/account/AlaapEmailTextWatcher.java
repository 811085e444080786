/*
 * Keeps the account screen's save button in step with its name and email fields. After each edit
 * it reads a value for nameInput and for emailInput through a.a, then switches the button through
 * the activity's static setSaveButtonEnabled.
 */
package com.elvalio.itelmobiledialer.account;

import android.text.Editable;
import android.text.TextWatcher;

public class AlaapEmailTextWatcher implements TextWatcher {
    public final AlaapMyAccountActivity activity;

    public AlaapEmailTextWatcher(AlaapMyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both checks run on every edit. Zero for both fields disables saving, and above zero for
        // either field enables it. Any other mix, such as one value below zero and the other zero,
        // leaves the button unchanged.
        if (com.google.android.gms.measurement.internal.a.a(this.activity.nameInput) == 0
                && com.google.android.gms.measurement.internal.a.a(this.activity.emailInput) == 0) {

            AlaapMyAccountActivity.setSaveButtonEnabled(this.activity, false);
        }
        if (com.google.android.gms.measurement.internal.a.a(this.activity.nameInput) > 0
                || com.google.android.gms.measurement.internal.a.a(this.activity.emailInput) > 0) {

            AlaapMyAccountActivity.setSaveButtonEnabled(this.activity, true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
