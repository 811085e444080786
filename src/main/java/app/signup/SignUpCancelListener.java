/*
 * Resets dialogShown on the sign-up activity when a dialog is cancelled, for example by a back
 * press or a touch outside it, marking it as no longer shown.
 */
package app.signup;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.signup.SignUpActivity;

public final class SignUpCancelListener implements DialogInterface.OnCancelListener {

    public final SignUpActivity signUpActivity;

    public SignUpCancelListener(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        signUpActivity.dialogShown = false;
    }
}
