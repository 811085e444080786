package signin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.elvalio.itelmobiledialer.numberVerification.NumberVerificationActivity;

import timber.log.Timber;

import app.viewids.ViewIds;

/**
 * Ends the number-verification screen once the Firebase sign-in with the OTP credential finishes:
 * success returns RESULT_OK with verified true, failure brings the code field back.
 */
public final class SignInCompleteListener implements OnCompleteListener {
    public final NumberVerificationActivity activity;

    public SignInCompleteListener(NumberVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("verified", true);
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
            return;
        }
        Timber.w(task.getException(), "number verification sign-in failed");
        // The screen stays open so that the code can be typed again.
        activity.findViewById(ViewIds.progress).setVisibility(View.GONE);
        activity.findViewById(ViewIds.input_otp).setVisibility(View.VISIBLE);
        activity.findViewById(ViewIds.etOtp).setVisibility(View.VISIBLE);
        activity.findViewById(ViewIds.btVerify).setVisibility(View.VISIBLE);
        Toast.makeText(activity, activity.getString(R.string.otp_verification_failed), Toast.LENGTH_LONG).show();
    }
}
