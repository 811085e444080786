package com.elvalio.itelmobiledialer.account;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cybtel.app.R;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

import app.account.CallerIdUpdateCallback;
import app.account.SessionCache;
import app.account.UnreadTracker;
import app.account2.UserSession;
import app.dialog.DialogFactory;
import app.upload.HttpClient;

/**
 * Changes the account's own (caller) number: the new number is verified first, by Firebase phone
 * auth (NumberVerificationActivity) or by a code the signalling server sends (PhoneVerificationHelper,
 * whose steps come back as local broadcasts), and then set on the server through callerIDAPI.
 */
public class ChangeNumberActivity extends AppCompatActivity {
    public enum RequestType {
        REQUEST_FOR_OTP,
        REQUEST_FOR_VERIFICATION
    }

    public RequestType requestType;
    public String oldNumber = "";
    public String newNumber = "";
    public String newNumberWithCountryCode;
    public String currentNumber;
    /** The number stored as the own number once the server has taken it. */
    public String newPhoneNumber;
    // One field, under the two names the listeners use.
    public EditText newNumberInput, phoneNumberInput;
    public CountryCodePicker countryCodePicker;
    public View progressView;
    public ProgressDialog progressDialog;

    /** Told by the server callbacks whether the caller number was changed. */
    public static class CallerIdListener implements UnreadTracker {
        public final ChangeNumberActivity this$0;

        public CallerIdListener(ChangeNumberActivity activity) {
            this$0 = activity;
        }

        @Override
        public void onUpdateFailed() {
            this$0.runOnUiThread(() -> onCallerIdChanged(this$0, false));
        }
    }

    public static void onCallerIdChanged(ChangeNumberActivity activity, boolean changed) {
        activity.runOnUiThread(() -> {
            activity.progressView.setVisibility(View.GONE);
            activity.dismissProgressDialog();
            if (changed) {
                Toast.makeText(activity, R.string.account_number_changed, Toast.LENGTH_LONG).show();
                activity.setResult(RESULT_OK);
                activity.finish();
            } else {
                Toast.makeText(activity, R.string.account_number_not_changed, Toast.LENGTH_LONG).show();
            }
        });
    }

    public final BroadcastReceiver verificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissProgressDialog();
            String action = intent.getAction();
            if ("PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS_ACTION".equals(action)) {
                if (intent.getIntExtra("PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS", 0) == 1) {
                    askForCode();
                } else {
                    Toast.makeText(ChangeNumberActivity.this, R.string.account_number_not_changed, Toast.LENGTH_LONG).show();
                }
            } else if ("PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS_ACTION".equals(action)) {
                if (intent.getIntExtra("PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS", 0) == 1) {
                    updateCallerNumber();
                } else {
                    Toast.makeText(ChangeNumberActivity.this, R.string.otp_verification_failed, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(ChangeNumberActivity.this, R.string.error_no_data_connection, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_number);
        ((TextView) findViewById(R.id.tvOldPhoneChangeLayout)).setText("+" + UserSession.getPhoneNumber());
        findViewById(R.id.btChangeNumber).setOnClickListener(new MultiActionClickListener3(this, 0));
        newNumberInput = phoneNumberInput = findViewById(R.id.etNewPhone);
        countryCodePicker = findViewById(R.id.ccpNewNumber);
        progressView = findViewById(R.id.progressHolder);
        phoneNumberInput.addTextChangedListener(new CountryCodeTextWatcher(this));
        findViewById(R.id.requestForOTP).setOnClickListener(new AccountActionClickListener2(this, 0));

        IntentFilter filter = new IntentFilter("PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS_ACTION");
        filter.addAction("PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS_ACTION");
        filter.addAction("NETWORK_PROBLEM_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(verificationReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(verificationReceiver);
        super.onDestroy();
    }

    public final void showProgressDialog(String message) {
        progressDialog = ProgressDialog.show(this, "", message, true);
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The signalling server has sent a code to the new number; the user types it in. */
    public final void askForCode() {
        EditText codeInput = new EditText(this);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertDialog.Builder builder = DialogFactory.createDialog(this);
        builder.setTitle(R.string.account_enter_code);
        builder.setView(codeInput);
        builder.setPositiveButton(R.string.ok, new ChangeNumberDialogListener(this, codeInput));
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener2(0));
        builder.setCancelable(false);
        builder.create().show();
    }

    /** Sets the verified number as the caller number: a nonce first, then the signed request. */
    public final void updateCallerNumber() {
        progressView.setVisibility(View.VISIBLE);
        newPhoneNumber = newNumberWithCountryCode;
        HashMap<String, String> params = new HashMap<>();
        params.put("user", UserSession.getUsername());
        params.put("type", "update");
        params.put("callerID", newNumberWithCountryCode);
        HttpClient.getInstance().sendRequest("/api/v2/callerIDAPI.jsp", params,
                new CallerIdUpdateCallback(SessionCache.instance, params, new CallerIdListener(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("verified", false)) {
                updateCallerNumber();
            } else {
                Toast.makeText(this, R.string.otp_verification_failed, Toast.LENGTH_LONG).show();
            }
        }
    }
}
