/*
 * Shows how many characters remain in a field on the chat profile screen, rewriting the activity's
 * counter view after every text change.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class CharCounterWatcher implements TextWatcher {

    public final ProfileInfoUpdateActivityRussianChat chatActivity;

    public CharCounterWatcher(ProfileInfoUpdateActivityRussianChat chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // characters left out of 30
        int count2 = 30 - s.length();
        TextView textView = chatActivity.characterLeftView;
        // Nothing is shown while the counter view is not yet bound.
        if (textView == null) return;
        textView.setText(String.valueOf(count2));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
