/*
 * Checks the CVV typed into the saved-card dialog. When it passes, the dialog closes and the flow
 * moves on to the reCAPTCHA step through PaymentFragment.showRecaptcha.
 */
package recharge;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class CvvValidationListener implements View.OnClickListener {
    public final PaymentFragment fragment;
    public final EditText cvvInput;
    public final Dialog cvvDialog;

    public CvvValidationListener(PaymentFragment fragment, EditText cvvInput, Dialog cvvDialog) {
        this.fragment = fragment;
        this.cvvInput = cvvInput;
        this.cvvDialog = cvvDialog;
    }

    @Override
    public void onClick(View view) {
        // Accepts 3 to 6 characters inclusive: "12" and "1234567" are rejected, and "123" passes.
        // Only the length is checked, not whether the characters are digits.
        if (cvvInput.getText().length() >= 3 && cvvInput.getText().length() <= 6) {
            cvvDialog.dismiss();
            PaymentFragment f = fragment;
            PaymentFragment.ConnectionListener callback = new PaymentFragment.ConnectionListener() {
                @Override
                public void onConnectionChecked(boolean success) {
                    // Nothing further happens once the check has passed.
                }
            };
            // Stored on the fragment so PaymentRetryListener can reopen the reCAPTCHA step with
            // this same callback.
            f.connectionListener = callback;
            PaymentFragment.showRecaptcha(f, callback);
        } else {
            Toast.makeText(fragment.getActivity(), "Please Enter a valid CVV", Toast.LENGTH_SHORT).show();
        }
    }
}
