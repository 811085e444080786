package com.elvalio.itelmobiledialer.signup;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.WebViewActivity;

/**
 * The underlined terms-and-conditions link of the sign-up screen: opens the terms page.
 */
public final class UnderlinedTermsSpan extends ClickableSpan {
    public final Context context;

    public UnderlinedTermsSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.startWithPostData(context, context.getString(R.string.termsAndConditionLink), null,
                context.getString(R.string.term_and_conditions), true);
    }
}
