package com.elvalio.itelmobiledialer.dialer.callForward;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountActionClickListener2;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener3;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import app.account2.PrefsStore;
import app.contacts.list.TabClickHandler;
import broadcast.LocalBroadcast;

/**
 * Call forwarding as a settings page: the forwarded number, set it (TabClickHandler 2), change it
 * (MultiActionClickListener3 4), or switch forwarding off (AccountActionClickListener2 3, which
 * waits 10 s for the service's answer through UiActionRunnable 6).
 */
public class CallForwardingSettingsActivity extends BaseActivity {
    public Handler handler;
    public ProgressDialog progressDialog;
    public volatile boolean responseReceived;

    public final BroadcastReceiver forwardingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            responseReceived = true;
            dismissProgressDialog();
            if ("CALL_FORWARDING_DISABLE_ACTION".equals(intent.getAction())
                    && intent.getStringExtra("call_forwarding_disable_status") != null) {
                PrefsStore.putBoolean2("IS_ENABLED_CALL_FORWARDING", false);
                PrefsStore.putEncryptedText("CALL_FORWARDING", "");
            }
            showState();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_forwarding_settings);
        ToolbarHelper.setupToolbar(this, getString(R.string.call_forwarding), true);
        handler = new Handler();
        findViewById(R.id.setForwardingNumber).setOnClickListener(new TabClickHandler(this, 2));
        findViewById(R.id.changeForwardingNumber).setOnClickListener(new MultiActionClickListener3(this, 4));
        findViewById(R.id.disableForwarding).setOnClickListener(new AccountActionClickListener2(this, 3));
        IntentFilter filter = new IntentFilter("CALL_FORWARDING_DISABLE_ACTION");
        filter.addAction("CALL_FORWARDING_ADD_OR_CHANGE_ACTION");
        LocalBroadcast.getInstance(this).registerReceiver(forwardingReceiver, filter);
        showState();
    }

    /** The set-number screen stored the new number when it answered RESULT_OK. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showState();
    }

    /** With a number stored, it is shown with the change and disable buttons; else only "set". */
    public final void showState() {
        String number = PrefsStore.getString("CALL_FORWARDING", "");
        boolean enabled = PrefsStore.getBoolean("IS_ENABLED_CALL_FORWARDING", false) && number.length() > 0;
        ((TextView) findViewById(R.id.forwarder_number)).setText(enabled ? number : "");
        findViewById(R.id.setForwardingNumber).setVisibility(enabled ? View.GONE : View.VISIBLE);
        findViewById(R.id.changeForwardingNumber).setVisibility(enabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.disableForwarding).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void onDestroy() {
        LocalBroadcast.getInstance(this).unregisterReceiver(forwardingReceiver);
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }
}
