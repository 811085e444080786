package com.elvalio.itelmobiledialer.dialogues;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.cybtel.app.R;

import app.dialogs.CallSessionCancelListener;
import app.dialogs.CallSessionClickListener;
import app.dialogs.CallSessionDismissListener;

/**
 * A window-less activity that tells the user about the call session (the "message" extra, or
 * that a call is already going on). Closing the alert closes the activity.
 */
public class CallSessionDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra("message");
        if (message == null) {
            message = getString(R.string.call_limit_exceeded);
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new CallSessionClickListener(this))
                .create();
        dialog.setOnCancelListener(new CallSessionCancelListener(this));
        dialog.setOnDismissListener(new CallSessionDismissListener(this));
        dialog.show();
    }
}
