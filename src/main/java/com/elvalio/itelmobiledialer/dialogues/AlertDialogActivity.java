package com.elvalio.itelmobiledialer.dialogues;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.itelmobiledialer.account.editProfile.AlertDialogClickListener;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.dialog.DialogFactory;

/**
 * Shows one alert (extras "title" and "message") over whatever is on screen. Started with
 * "logout" set, its OK also logs the user out (AlertDialogClickListener). Closing the alert
 * closes the activity.
 */
public class AlertDialogActivity extends BaseActivity {

    public boolean logoutRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logoutRequested = getIntent().getBooleanExtra("logout", false);
        AlertDialog.Builder builder = DialogFactory.createDialog(this);
        builder.setTitle(getIntent().getStringExtra("title"));
        builder.setMessage(getIntent().getStringExtra("message"));
        builder.setPositiveButton(android.R.string.ok, new AlertDialogClickListener(this, AlertDialogClickListener.OK_ALERT_DIALOG_ACTIVITY));
        builder.setCancelable(false);
        builder.create().show();
    }
}
