/*
 * Handles the captcha refresh button. It clears the typed answer and shows the content view in
 * place of the loading view, then passes the public key and loadListener to captcha.e and shows
 * the loading-captcha text.
 */
package recharge;

import android.lib.recaptcha.ReCaptcha;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybtel.app.R;

public class CaptchaRefreshClickListener implements View.OnClickListener {
    public final PaymentFragment fragment;
    public final EditText answerInput;
    public final View loadingView;
    public final View contentView;
    public final ReCaptcha captcha;
    public final ReCaptcha.c_2 loadListener;
    public final TextView statusText;

    public CaptchaRefreshClickListener(PaymentFragment fragment, EditText answerInput, View loadingView, View contentView, ReCaptcha captcha, ReCaptcha.c_2 loadListener, TextView statusText) {
        this.fragment = fragment;
        this.answerInput = answerInput;
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.captcha = captcha;
        this.loadListener = loadListener;
        this.statusText = statusText;
    }

    @Override
    public void onClick(View view) {
        // The old answer is cleared so it is not left in the field for the next challenge.
        answerInput.setText("");
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        captcha.e("YOUR_RECAPTCHA_PUBLIC_KEY", loadListener);
        statusText.setText(fragment.getText(R.string.loading_captcha));
    }
}
