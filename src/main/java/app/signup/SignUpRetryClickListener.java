/*
 * Handles the retry button of a sign-up dialog. When the network is available, it restarts SMS
 * listening and queues a new OTP request on the activity's handler; when it is offline, the click
 * does nothing more.
 */
package app.signup;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Objects;

public final class SignUpRetryClickListener implements DialogInterface.OnClickListener {

    public final SignUpActivity signUpActivity;

    public SignUpRetryClickListener(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SignUpActivity activity = signUpActivity;
        Objects.requireNonNull(activity);
        if (PhoneNumberFormatter.isNetworkAvailable(activity)) {
            // Listening starts before the request task is posted, so it is already active by the
            // time the handler runs the request.
            activity.startListeningForSms();
            activity.handler.post(activity.new OtpRequestTask());
        }
    }
}
