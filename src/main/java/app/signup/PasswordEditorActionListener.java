package app.signup;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.signup.SignUpActivity;

/**
 * The keyboard's action key on the phone number field sends the number, as the continue button
 * does.
 */
public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final SignUpActivity activity;

    public PasswordEditorActionListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.sendPassword(v);
        return true;
    }
}
