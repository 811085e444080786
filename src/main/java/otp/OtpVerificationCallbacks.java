/*
 * Handles Firebase phone-auth callbacks for the number-verification screen by writing straight
 * into the activity's views and fields. A failure shows the error text and hides the progress bar.
 * A sent code stores the verification id on the activity and reveals the OTP label, input and
 * verify button. Automatic completion puts the activity in its verifying state and signs in with
 * the credential, passing the result to SignInCompleteListener.
 */
package otp;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybtel.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.elvalio.itelmobiledialer.numberVerification.NumberVerificationActivity;

import app.viewids.ViewIds;

import signin.SignInCompleteListener;

public final class OtpVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final NumberVerificationActivity activity;

    public OtpVerificationCallbacks(NumberVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerificationFailed(FirebaseException e) {
        // Failures are reported on the screen and the progress indicator is hidden.
        ((TextView) this.activity.findViewById(ViewIds.description)).setText(e.getLocalizedMessage());
        ((ProgressBar) this.activity.findViewById(ViewIds.progress)).setVisibility(View.GONE);
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        // Kept on the activity for later use; the resend token is not stored anywhere.
        this.activity.verificationId = verificationId;
        ((TextView) this.activity.findViewById(ViewIds.description)).setText(this.activity.getString(R.string.an_otp_sent_to_number));
        ((ProgressBar) this.activity.findViewById(ViewIds.progress)).setVisibility(View.GONE);
        ((TextView) this.activity.findViewById(ViewIds.input_otp)).setVisibility(View.VISIBLE);
        ((EditText) this.activity.findViewById(ViewIds.etOtp)).setVisibility(View.VISIBLE);
        ((MaterialButton) this.activity.findViewById(ViewIds.btVerify)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        this.activity.showVerifyingState();
        // Registering with the activity scopes the listener to it, so Firebase removes the
        // listener if the activity stops before sign-in completes.
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(this.activity, new SignInCompleteListener(this.activity));
    }
}
