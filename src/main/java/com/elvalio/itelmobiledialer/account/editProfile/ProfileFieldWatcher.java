/*
 * Rechecks the edit profile save button after every text change in a watched field, ignoring the
 * changed text and the before and after callbacks.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.text.Editable;
import android.text.TextWatcher;

public final class ProfileFieldWatcher implements TextWatcher {

    public final EditProfileActivityKT activity;

    public ProfileFieldWatcher(EditProfileActivityKT activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateSaveButtonVisibility();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
