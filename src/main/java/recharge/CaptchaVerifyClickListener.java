/*
 * Handles the captcha submit button. An empty answer only shows a toast; otherwise the private key
 * and the answer are passed to a CaptchaVerifyTask built with a CaptchaResultHandler that wraps
 * captcha and resultListener.
 */
package recharge;

import android.lib.recaptcha.CaptchaResultHandler;
import android.lib.recaptcha.CaptchaVerifyTask;
import android.lib.recaptcha.ReCaptcha;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cybtel.app.R;

public class CaptchaVerifyClickListener implements View.OnClickListener {
    public final PaymentFragment fragment;
    public final EditText answerInput;
    public final View loadingView;
    public final View contentView;
    public final ReCaptcha captcha;
    public final ReCaptcha.d_2 resultListener;
    public final TextView statusText;

    public CaptchaVerifyClickListener(PaymentFragment fragment, EditText answerInput, View loadingView, View contentView, ReCaptcha captcha, ReCaptcha.d_2 resultListener, TextView statusText) {
        this.fragment = fragment;
        this.answerInput = answerInput;
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.captcha = captcha;
        this.resultListener = resultListener;
        this.statusText = statusText;
    }

    @Override
    public void onClick(View view) {
        // With a null answerInput neither branch runs and the click does nothing; with an empty
        // answer only the toast appears and the views stay as they are.
        if (answerInput != null && answerInput.getText().toString().isEmpty()) {
            Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.captcha_empty), Toast.LENGTH_SHORT).show();
        } else if (answerInput != null) {
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            ReCaptcha captcha = this.captcha;
            // emptyError holds the typed answer text, which becomes the second task argument after
            // the private key.
            String emptyError = answerInput.getText().toString();
            ReCaptcha.d_2 listener = resultListener;
            if (TextUtils.isEmpty("YOUR_RECAPTCHA_PRIVATE_KEY")) {
                throw new IllegalArgumentException("privateKey cannot be null or empty");
            } else if (TextUtils.isEmpty(emptyError)) {
                throw new IllegalArgumentException("answer cannot be null or empty");
            } else {
                // The handler is built from captcha and resultListener and given to the task,
                // which runs with the private key and the answer as its two arguments. The status
                // text changes to the verifying message only after execute is called.
                CaptchaResultHandler bridge = new CaptchaResultHandler(captcha, listener);
                (new CaptchaVerifyTask(captcha, bridge)).execute("YOUR_RECAPTCHA_PRIVATE_KEY", emptyError);
                statusText.setText(fragment.getText(R.string.verifying_captcha));
            }
        }

    }
}
