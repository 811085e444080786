package android.lib.recaptcha;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import captcha.CaptchaErrorClickListener;
import recharge.PaymentFragment;
import recharge.ReCaptchaResultListener;

import timber.log.Timber;

/**
 * Handles the result of a ReCaptcha verification.
 */
public class CaptchaResultHandler extends Handler {

    /**
     * Handed in by the constructor; the captcha argument is not stored.
     */
    public final ReCaptcha.CaptchaCallback callback;

    /**
     * Constructs Handler with ReCaptcha instance and result callback
     *
     * @param callback result callback implementation
     */
    public CaptchaResultHandler(final ReCaptcha captcha, final ReCaptcha.CaptchaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            // msg.obj must be a non-null Boolean, as CaptchaVerifyTask posts it; anything else
            // throws on the cast or the unboxing.
            boolean result = (boolean) msg.obj;
            // Only ReCaptchaResultListener works here; any other CaptchaCallback throws
            // ClassCastException.
            ReCaptchaResultListener resultCallback = (ReCaptchaResultListener) callback;
            // The dialog is dismissed on both outcomes, before the listener hears the result.
            resultCallback.dialog.dismiss();
            if (result) {
                resultCallback.callback.onConnectionChecked(true);
            } else {
                PaymentFragment fragment = resultCallback.fragment;
                // Tell the user about the failure while the fragment is still attached
                if (fragment.getActivity() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setMessage("Captcha verification failed").setTitle("Error")
                            .setNeutralButton(android.R.string.ok, new CaptchaErrorClickListener(fragment));
                    Timber.d("Showing alert dialog: Captcha verification failed");
                    builder.create().show();
                }
                // The listener gets false even when the fragment was detached and no alert was
                // shown.
                resultCallback.callback.onConnectionChecked(false);
            }
        }
    }

}
