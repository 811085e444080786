package signuphelper;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvalio.itelmobiledialer.signup.SignUpActivity;

/**
 * The one-time code field: once six digits are in, the code is verified.
 */
public final class OtpTextWatcher implements TextWatcher {
    public final SignUpActivity activity;

    public OtpTextWatcher(SignUpActivity activity) {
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
        if (s.length() == 6) {
            activity.verifyEnteredOtp(s.toString());
        }
    }
}
