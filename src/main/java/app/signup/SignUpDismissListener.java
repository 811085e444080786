/*
 * Sets dialogShown on the sign-up activity back to false once the dialog leaves the screen for any
 * reason, since dismissal follows a cancel as well as an explicit dismiss.
 */
package app.signup;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.signup.SignUpActivity;

public final class SignUpDismissListener implements DialogInterface.OnDismissListener {

    public final SignUpActivity signUpActivity;

    public SignUpDismissListener(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        signUpActivity.dialogShown = false;
    }
}
