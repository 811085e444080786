package com.elvalio.itelmobiledialer.permissions;

import android.os.Bundle;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.WebViewActivity;

/**
 * Shown before sign-up when the terms must be accepted first. The terms open in the web view;
 * accepting stores the choice and goes on to sign-up (MultiActionClickListener's default branch).
 */
public class TermsAndConditionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);

        findViewById(R.id.message_textview).setOnClickListener(v ->
                WebViewActivity.startWithPostData(this, getString(R.string.termsAndConditionLink), null, getString(R.string.term_and_conditions), true));
        findViewById(R.id.grant_button).setOnClickListener(new MultiActionClickListener(this, 7));
    }
}
