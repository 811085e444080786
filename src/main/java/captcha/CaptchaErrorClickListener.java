package captcha;

import android.content.DialogInterface;

import recharge.PaymentFragment;

/**
 * OK on the "captcha verification failed" notice: it closes; the payment screen stays as it was,
 * its listener already told of the failure, so the user can start the payment again.
 */
public final class CaptchaErrorClickListener implements DialogInterface.OnClickListener {
    public final PaymentFragment fragment;

    public CaptchaErrorClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
