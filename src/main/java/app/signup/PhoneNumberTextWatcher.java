package app.signup;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvalio.itelmobiledialer.signup.SignUpActivity;

/**
 * Typing in the phone number field updates the continue button.
 */
public final class PhoneNumberTextWatcher implements TextWatcher {
    public final SignUpActivity activity;

    public PhoneNumberTextWatcher(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateContinueButton();
    }
}
