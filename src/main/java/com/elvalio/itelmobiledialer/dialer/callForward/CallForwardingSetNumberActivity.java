package com.elvalio.itelmobiledialer.dialer.callForward;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.account2.PrefsStore;
import app.broadcast.CallIndicatorClickListener;
import broadcast.LocalBroadcast;

/**
 * Asks for the number calls are forwarded to and sends it to the dialer service; the server's
 * answer (CALL_FORWARDING_ADD_OR_CHANGE_ACTION) is stored and closes the screen with RESULT_OK.
 * Without an answer within 10 s a network error is shown.
 */
public class CallForwardingSetNumberActivity extends BaseActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EditText numberField;
    public ProgressDialog progressDialog;
    public boolean requestPending;
    public boolean responseReceived;

    public final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            responseReceived = true;
            dismissProgressDialog();
            String number = intent.getStringExtra("call_forwarding_number");
            if (number == null) {
                Toast.makeText(getApplicationContext(), R.string.call_forwarding_set_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplicationContext(), R.string.call_forwarding_set_successfully, Toast.LENGTH_SHORT).show();
            PrefsStore.putEncryptedText("CALL_FORWARDING", number);
            PrefsStore.putBoolean2("IS_ENABLED_CALL_FORWARDING", true);
            CallForwardingSetNumberActivity.this.setResult(RESULT_OK, new Intent().putExtra("call_forwarding_number", number));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_forwarding_input_number_dialog);
        numberField = findViewById(R.id.etNumber);
        if (getIntent().getBooleanExtra("isNumberexists", false)) {
            numberField.setText(PrefsStore.getString("CALL_FORWARDING", ""));
        }
        findViewById(R.id.tv_continue).setOnClickListener(new CallIndicatorClickListener(this, 4));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        LocalBroadcast.getInstance(this).registerReceiver(resultReceiver, new IntentFilter("CALL_FORWARDING_ADD_OR_CHANGE_ACTION"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcast.getInstance(this).unregisterReceiver(resultReceiver);
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
