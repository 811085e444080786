package com.elvalio.itelmobiledialer.dialer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountActionClickListener;
import com.elvalio.itelmobiledialer.util.BaseActivity;

/**
 * Asks, during a call, whether to join a group call that started: joining ends the running call
 * and dials the conference (extras conferenceId, conferenceNumber); keeping it closes the dialog.
 */
public class JoinConferenceAsDialogActivity extends BaseActivity {

    public String conferenceId = "";
    public String conferenceNumber = "";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_conferece_in_call_dialog);
        setFinishOnTouchOutside(false);
        String id = getIntent().getStringExtra("conferenceId");
        String number = getIntent().getStringExtra("conferenceNumber");
        conferenceId = id == null ? "" : id;
        conferenceNumber = number == null ? conferenceId : number;
        findViewById(R.id.terminateAndJoin).setOnClickListener(new AccountActionClickListener(this, 6));
        findViewById(R.id.keepAndDismiss).setOnClickListener(v -> finish());
    }
}
