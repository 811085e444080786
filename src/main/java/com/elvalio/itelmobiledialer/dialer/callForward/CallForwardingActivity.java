/*
 * Shows the account's call-forwarding state and keeps it in step with replies from the dialer
 * side. onCreate sets the switch and number row from the flag and number stored in PrefsStore,
 * registers forwardingReceiver for three local actions, then sends a query through
 * DialerBroadcaster. The receiver is registered before the query is sent, so a reply to that query
 * has a listener waiting. Each reply dismisses any progress dialog, saves add or disable results
 * to PrefsStore, and redraws the switch and number row from what was saved. The receiver is
 * unregistered in onDestroy.
 */
package com.elvalio.itelmobiledialer.dialer.callForward;

import app.settings.AppConfig;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.camera2.internal.i_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailApi;

import emoji.picker.ClickHandler;

import listeners.VoiceMailClickListener;

import app.account2.PrefsStore;
import app.account2.UserSession;

import broadcast.LocalBroadcast;
import broadcast.DialerBroadcaster;

public class CallForwardingActivity extends BaseActivity {
    public Handler handler;

    public ProgressDialog progressDialog;
    /**
     * Set to true by forwardingReceiver at the start of every reply, whatever its action.
     */
    public volatile boolean broadcastReceived = false;

    /**
     * Puts a leading "+" on the number only when PhoneNumberFormatter.needsPlusPrefix returns
     * true; otherwise the number is shown exactly as passed in.
     */
    public final void showForwardingNumber(TextView targetView, String number) {
        if (PhoneNumberFormatter.needsPlusPrefix(number)) {
            targetView.setText("+" + number);
        } else {
            targetView.setText(number);
        }
    }

    /**
     * Acts only on a dialog that exists and is still showing, then clears the field so a repeat
     * call does nothing. Any exception from dismiss is caught and printed, so the receiver that
     * calls this goes on handling the reply.
     */
    public final void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in onCreate; the receiver sets it again after each reply so it matches the outcome.
     */
    public SwitchCompat forwardSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_forwarding2);

        ToolbarHelper.setupToolbar(
                this,
                getBaseContext().getResources().getString(R.string.call_forwarding),
                true
        );

        handler = new Handler();
        forwardSwitch = findViewById(R.id.switch2);
        LinearLayout gsmSelect = findViewById(R.id.select);

        TextView gsmForwardSelected = findViewById(R.id.selected_option);
        forwardSwitch.setText(getApplicationContext().getResources().getString(R.string.forward_to_gsm));
        TextView gsmForwardText = findViewById(R.id.gsm_forward_text);
        gsmForwardText.setText(getApplicationContext().getResources().getString(R.string.forward_to_gsm_description));

        // Forwarding counts as on only when the flag is true and the stored number is non-empty; a
        // true flag with "" hides the number row and leaves the switch off.
        boolean isCallForwardingEnabled = PrefsStore.getBoolean("IS_ENABLED_CALL_FORWARDING", false);
        String callForwarding = PrefsStore.getString("CALL_FORWARDING", "");
        if (isCallForwardingEnabled && callForwarding.length() > 0) {
            findViewById(R.id.voiceForwardingNumberView).setVisibility(View.VISIBLE);
            TextView forwardedNumber = findViewById(R.id.forwarder_number);
            showForwardingNumber(forwardedNumber, callForwarding);
        } else {
            findViewById(R.id.voiceForwardingNumberView).setVisibility(View.GONE);
        }

        // Uses the same test as the number row, so the switch and the row always agree when the
        // screen opens.
        forwardSwitch.setChecked(isCallForwardingEnabled && callForwarding.length() > 0);

        voicemailSwitch = findViewById(R.id.voicemailCallForwardingSwitch);
        // Clicks on the forwarding switch go to ClickHandler, built with this activity and 4.
        forwardSwitch.setOnClickListener(new ClickHandler(this, 4));

        // Without voice mail support, the voice mail option is hidden and the setup below is
        // skipped.
        if(!AppConfig.voiceMailSupported) {
            findViewById(R.id.voicemail_call_forwarding_option).setVisibility(View.GONE);
        }

        if(AppConfig.voiceMailSupported) {
            // Starts from the cached value, defaulting to true, but stays disabled and dimmed at
            // 0.6 alpha with the progress view shown while VoiceMailApi fetches the current
            // status, whose callback is i_2 built with this activity.
            voicemailSwitch.setChecked(UserSession.readBoolean("voicemail_enabled",true));
            voicemailSwitch.setEnabled(false);
            voicemailSwitch.setAlpha(0.6f);
            findViewById(R.id.voice_mail_progress).setVisibility(View.VISIBLE);
            VoiceMailApi.getInstance().getCurrentVoiceMailStatus(new i_2(this));
            voicemailSwitch.setOnClickListener(new VoiceMailClickListener(this, 4));
        }


        // These three actions match the three branches of forwardingReceiver; an action missing
        // here would never reach it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CALL_FORWARDING_ADD_OR_CHANGE_ACTION");
        intentFilter.addAction("CALL_FORWARDING_DISABLE_ACTION");
        intentFilter.addAction("CALL_FORWARDING_QUERY_ACTION");
        LocalBroadcast.getInstance(this).registerReceiver(forwardingReceiver, intentFilter);

        // Asks the dialer side for the current forwarding state; the answer is handled by
        // forwardingReceiver.
        Intent getInfo = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        getInfo.putExtra("call_forwarding_query_request", "");
        DialerBroadcaster.send(getInfo);

    }

    public SwitchCompat voicemailSwitch;

    public BroadcastReceiver forwardingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcastReceived = true;
            dismissProgressDialog();
            String action = intent.getAction();
            if ("CALL_FORWARDING_ADD_OR_CHANGE_ACTION".equals(action)) {
                String forwardingNumber = intent.getStringExtra("call_forwarding_number");
                Intent sendForwardNumber = new Intent();
                // A null number means the change failed: the switch falls back to the stored flag.
                // Otherwise the number is stored encrypted and the flag set to true.
                if (forwardingNumber == null) {
                    Toast.makeText(getApplicationContext(), R.string.call_forwarding_set_failed, Toast.LENGTH_SHORT).show();
                    forwardSwitch.setChecked(PrefsStore.getBoolean("IS_ENABLED_CALL_FORWARDING", false));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.call_forwarding_set_successfully, Toast.LENGTH_SHORT).show();
                    PrefsStore.putEncryptedText("CALL_FORWARDING", forwardingNumber);
                    PrefsStore.putBoolean2("IS_ENABLED_CALL_FORWARDING", true);
                    forwardSwitch.setChecked(true);
                }

                // Redraws the number row from PrefsStore rather than from the reply, so after a
                // failure it still shows whatever was saved before.
                boolean isCallForwardingEnabled = PrefsStore.getBoolean("IS_ENABLED_CALL_FORWARDING", false);
                String callForwarding = PrefsStore.getString("CALL_FORWARDING", "");
                if (isCallForwardingEnabled && callForwarding.length() > 0) {
                    findViewById(R.id.voiceForwardingNumberView).setVisibility(View.VISIBLE);
                    TextView forwardedNumber = findViewById(R.id.forwarder_number);
                    showForwardingNumber(forwardedNumber, callForwarding);
                } else {
                    findViewById(R.id.voiceForwardingNumberView).setVisibility(View.GONE);
                }

            } else if ("CALL_FORWARDING_DISABLE_ACTION".equals(action)) {
                String disable_status = intent.getStringExtra("call_forwarding_disable_status");
                // Only null counts as failure; any non-null status, even an empty one, is taken as
                // a successful disable.
                if (disable_status == null) {
                    Toast.makeText(getApplicationContext(), R.string.call_forwarding_disable_failed, Toast.LENGTH_SHORT).show();
                    forwardSwitch.setChecked(PrefsStore.getBoolean("IS_ENABLED_CALL_FORWARDING", false));

                } else {
                    Toast.makeText(getApplicationContext(), R.string.call_forwarding_disabled_successfully, Toast.LENGTH_SHORT).show();
                    PrefsStore.putBoolean2("IS_ENABLED_CALL_FORWARDING", false);
                    // Clearing the number as well as the flag means the check below finds both off
                    // and hides the row.
                    PrefsStore.putEncryptedText("CALL_FORWARDING", "");
                    forwardSwitch.setChecked(false);
                }

                boolean isCallForwardingEnabled = PrefsStore.getBoolean("IS_ENABLED_CALL_FORWARDING", false);
                String callForwarding = PrefsStore.getString("CALL_FORWARDING", "");
                if (isCallForwardingEnabled && callForwarding.length() > 0) {
                    findViewById(R.id.voiceForwardingNumberView).setVisibility(View.VISIBLE);
                    TextView forwardedNumber = findViewById(R.id.forwarder_number);
                    showForwardingNumber(forwardedNumber, callForwarding);
                } else {
                    findViewById(R.id.voiceForwardingNumberView).setVisibility(View.GONE);
                }

            } else if ("CALL_FORWARDING_QUERY_ACTION".equals(action)) {
                // A query reply changes only the view and writes nothing to PrefsStore. When the
                // number is null the row is hidden but the switch is left as it was.
                String forwardingNumber = intent.getStringExtra("call_forwarding_number");
                if (forwardingNumber != null ) {
                    forwardSwitch.setChecked(true);
                    findViewById(R.id.voiceForwardingNumberView).setVisibility(View.VISIBLE);
                    TextView forwardedNumber = findViewById(R.id.forwarder_number);
                    showForwardingNumber(forwardedNumber, forwardingNumber);

                } else {
                    findViewById(R.id.voiceForwardingNumberView).setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no replies reach this activity once it is
        // gone.
        LocalBroadcast.getInstance(this).unregisterReceiver(forwardingReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static final
    int DEFAULT_INT = 0;

    public String forwardNumber = "";
    public String pendingNumber = "";

}
