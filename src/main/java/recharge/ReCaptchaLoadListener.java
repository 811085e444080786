/*
 * Keeps the fragment, the loading and content views, the dialog and the ConnectionListener from
 * its constructor as final fields. Its type is ReCaptcha.c_2, the type CaptchaRefreshClickListener
 * passes to captcha.e.
 */
package recharge;

import android.app.Dialog;
import android.lib.recaptcha.ReCaptcha;
import android.view.View;

public class ReCaptchaLoadListener implements ReCaptcha.c_2 {
    public final PaymentFragment fragment;
    public final View loadingView;
    public final View contentView;
    public final Dialog dialog;
    public final PaymentFragment.ConnectionListener callback;

    public ReCaptchaLoadListener(PaymentFragment fragment, View loadingView, View contentView, Dialog dialog, PaymentFragment.ConnectionListener callback) {
        this.fragment = fragment;
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.dialog = dialog;
        this.callback = callback;
    }

}
