/*
 * Dialog button handler that reopens the reCAPTCHA step with the fragment's stored
 * connectionListener, the one CvvValidationListener saves before its first showRecaptcha call.
 */
package recharge;

import android.content.DialogInterface;

public class PaymentRetryListener implements DialogInterface.OnClickListener {
    public final PaymentFragment fragment;

    public PaymentRetryListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PaymentFragment.showRecaptcha(fragment, fragment.connectionListener);
    }
}
