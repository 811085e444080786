package app.signup;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.signup.AutoSignUpActivity;

/**
 * Cancelling the "send it yourself" question leaves the automatic sign-up, as Exit does.
 */
public final class AutoSignUpCancelListener implements DialogInterface.OnCancelListener {
    public final AutoSignUpActivity activity;

    public AutoSignUpCancelListener(AutoSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
