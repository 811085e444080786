/*
 * Keeps the profile screen's remaining-characters label in step with the name field, counting down
 * from 30 as the text changes.
 */
package app.signup;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity;

public class NameLengthWatcher implements TextWatcher {

    public final ProfileInfoUpdateActivity activity;

    public NameLengthWatcher(ProfileInfoUpdateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The count is worked out from the whole text on every change, not from the edit deltas.
        // For example, "Sam" gives 27, and with no lower bound 32 characters give -2.
        int limit = 30 - charSequence.length();
        activity.remainingCharsView.setText(String.valueOf(limit));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
