/*
 * Keeps the fragment, dialog and ConnectionListener from its constructor as final fields; its
 * type, ReCaptcha.d_2, is the one CaptchaVerifyClickListener wraps in a CaptchaResultHandler.
 */
package recharge;

import android.app.Dialog;
import android.lib.recaptcha.ReCaptcha;

public class ReCaptchaResultListener implements ReCaptcha.d_2 {
    public final PaymentFragment fragment;
    public final Dialog dialog;
    public final PaymentFragment.ConnectionListener callback;

    public ReCaptchaResultListener(PaymentFragment fragment, Dialog dialog, PaymentFragment.ConnectionListener callback) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.callback = callback;
    }

}
