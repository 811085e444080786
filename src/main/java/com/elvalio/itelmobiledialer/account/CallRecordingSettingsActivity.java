package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import androidx.camera.camera2.internal.q0_2;
import app.account2.UserSession;

/**
 * Call recording settings: record all calls (pref "recording_of_all_calls", read into
 * SIPProvider.recordAllCalls) and mail each recording to the linked Google account
 * (pref "automatic_call_to_email_for_all_calls").
 */
public class CallRecordingSettingsActivity extends BaseActivity {

    // GoogleEmailCheckListener starts the sign-in with this code.
    public static final int SIGN_IN_REQUEST_CODE = 11;

    public SwitchCompat callRecordingSwitch, mailRecordingSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_recording_settings);
        setSupportActionBar(findViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.settings_call_recording));
        }

        callRecordingSwitch = findViewById(R.id.callRecording);
        mailRecordingSwitch = findViewById(R.id.mailRecording);
        // Restored before the listeners are set, so restoring asks for no permission.
        callRecordingSwitch.setChecked(UserSession.getBoolean("recording_of_all_calls", false));
        mailRecordingSwitch.setChecked(UserSession.getBoolean("automatic_call_to_email_for_all_calls", false));
        callRecordingSwitch.setOnCheckedChangeListener(new CallRecordingCheckListener(this));
        mailRecordingSwitch.setOnCheckedChangeListener(new GoogleEmailCheckListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SIGN_IN_REQUEST_CODE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(new q0_2(this));
            UserSession.putBoolean("automatic_call_to_email_for_all_calls", true);
        } else {
            // No account was linked, so the option stays off.
            mailRecordingSwitch.setChecked(false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
