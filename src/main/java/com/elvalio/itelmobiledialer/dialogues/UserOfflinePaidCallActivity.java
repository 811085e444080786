/*
 * Asks the user whether to place a paid outside call to a number passed in the intent, showing the
 * call rate when one is given. onCreate and onNewIntent both read the "callingNumber" and "rate"
 * extras into fields. The yes button reads callingNumber from the field when tapped, so a newer
 * intent changes which number is dialled. Yes places the call through CallHelper and closes; no
 * just closes.
 */
package com.elvalio.itelmobiledialer.dialogues;

import app.dispatch.SpannableHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.CallHelper;

import timber.log.Timber;

public class UserOfflinePaidCallActivity extends Activity {

    public String callingNumber;
    public String rate;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         requestWindowFeature(Window.FEATURE_NO_TITLE);
        Timber.d("started");
        setContentView(R.layout.activity_user_offline_paid_call);

        callingNumber = getIntent().getExtras().getString("callingNumber");
        rate = getIntent().getExtras().getString("rate");

        // TextUtils.isEmpty covers both null and "", so with no rate the subtext keeps its layout
        // text.
        if(!TextUtils.isEmpty(rate))
        {
            TextView rateTextView = (TextView) findViewById(R.id.tv_subtext);
            StringBuilder sb = new StringBuilder();
            // Builds the prefix "<outside call text> <call rate text> " with single spaces;
            // appendRate receives the builder, the raw rate and the target view.
            sb.append(getString(R.string.make_an_outside_call)).append(" ").append(getString(R.string.callrate)).append(" ");
            SpannableHelper.appendRate(sb, rate, rateTextView);
        }

        findViewById(R.id.yesButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CallHelper.makeCall(UserOfflinePaidCallActivity.this, callingNumber);
                finish();



            }
        });
        findViewById(R.id.noButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent == null){
            return;
        }

        // When the new intent has no rate, the subtext keeps whatever the previous intent put
        // there.
        callingNumber = intent.getExtras().getString("callingNumber");
        rate = intent.getExtras().getString("rate");

        if(!TextUtils.isEmpty(rate))
        {
            TextView rateTextView = (TextView) findViewById(R.id.tv_subtext);
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.make_an_outside_call)).append(" ").append(getString(R.string.callrate)).append(" ");
            SpannableHelper.appendRate(sb, rate, rateTextView);
        }

    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
