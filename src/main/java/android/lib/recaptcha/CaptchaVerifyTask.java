package android.lib.recaptcha;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;

/**
 * AsyncTask implementation to verify a captcha response and post the result to a handler
 */

public class CaptchaVerifyTask extends AsyncTask<String, Void, Boolean> {
    public final ReCaptcha captcha;
    public final Handler handler;

    /**
     * Constructs new instance
     *
     * @param captcha {@link ReCaptcha} instance
     * @param handler Caller's handler
     */
    public CaptchaVerifyTask(final ReCaptcha captcha, final Handler handler) {
        this.captcha = captcha;
        this.handler = handler;
    }

    @Override
    public Boolean doInBackground(String... params) {
        try {
            // params needs at least two strings, in this order; fewer throws
            // ArrayIndexOutOfBoundsException.
            return ReCaptcha.verify(captcha, params[0], params[1]);
        } catch (IOException e) {
            Log.e("ReCaptcha", "A protocol or network connection problem has occurred", e);
            // A network failure counts as a failed verification, so the handler always receives a
            // result.
            return Boolean.FALSE;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        // Runs on the main thread and posts what 0 with the Boolean as obj, the form
        // CaptchaResultHandler unboxes.
        handler.sendMessage(handler.obtainMessage(0, result));
    }
}
