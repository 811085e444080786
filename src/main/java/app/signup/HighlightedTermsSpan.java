package app.signup;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.WebViewActivity;

/**
 * "Terms & Condition" in the sign-up text: opens the terms page; its colour comes from the span
 * set next to it, so it is drawn without an underline.
 */
public final class HighlightedTermsSpan extends ClickableSpan {
    public final Context context;

    public HighlightedTermsSpan(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.startWithPostData(context, context.getString(R.string.termsAndConditionLink), null,
                context.getString(R.string.term_and_conditions), true);
    }
}
