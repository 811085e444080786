package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.account2.UserSession;

/**
 * Call recording settings: "record all calls" (SIPProvider.recordAllCalls and the stored
 * "recording_of_all_calls"; switching it on asks for the recording permissions first) and
 * "e-mail every recording" ("automatic_call_to_email_for_all_calls", which needs a linked Google
 * account; without one the switch starts Google sign-in with the Drive appdata scope).
 */
public class CallRecordingSettingsActivity extends AppCompatActivity {
    public static final int SIGN_IN_REQUEST_CODE = 11;

    public CompoundButton recordAllCallsSwitch;
    public CompoundButton emailSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        recordAllCallsSwitch = new Switch(this);
        recordAllCallsSwitch.setText("Record all calls");
        recordAllCallsSwitch.setChecked(UserSession.getBoolean("recording_of_all_calls", SIPProvider.recordAllCalls));
        root.addView(recordAllCallsSwitch);

        emailSwitch = new Switch(this);
        emailSwitch.setText("E-mail each call recording");
        emailSwitch.setChecked(UserSession.getBoolean("automatic_call_to_email_for_all_calls", false));
        root.addView(emailSwitch);
        setContentView(root);

        // The listeners are set after the stored states, so showing them saves nothing.
        recordAllCallsSwitch.setOnCheckedChangeListener(new CallRecordingCheckListener(this));
        emailSwitch.setOnCheckedChangeListener(new GoogleEmailCheckListener(this));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.settings_call_recording);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SIGN_IN_REQUEST_CODE) {
            return;
        }
        // Success stores the account's address (q0_2) and then the e-mail choice; failure shows
        // a toast (GoogleDriveLoginCallback) and turns the switch back off.
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(new androidx.camera.camera2.internal.q0_2(this))
                .addOnSuccessListener(account -> UserSession.putBoolean("automatic_call_to_email_for_all_calls", true))
                .addOnFailureListener(new GoogleDriveLoginCallback(this))
                .addOnFailureListener(e -> emailSwitch.setChecked(false));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
