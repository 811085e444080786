/*
 * Shows a title-less confirmation screen for resending an SMS code, filled from the launching
 * intent's "request_id" and "message" extras and closed when either is missing. onCreate and
 * onNewIntent apply the same checks, so a reused instance shows the newer message. The resend
 * button checks for a data connection and either shows an error alert, leaving the screen open, or
 * closes it; cancel always closes it.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.a2_2;

import app.dialog.DialogFactory;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import timber.log.Timber;

public class SMSResendDialog extends Activity {

    public Button resendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must run before setContentView, or the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_confirmation_dialog);


        String reqID = getIntent().getStringExtra("request_id");
        if(reqID ==null || reqID.equals("")){
            // finish() only schedules the close, so the rest of onCreate still runs; the message
            // check and button setup below happen even when the request id is missing.
            finish();
        }

        String message = getIntent().getStringExtra("message");
        if (message != null) {
            TextView confirmation_message = (TextView) findViewById(R.id.confirmation_message);            confirmation_message.setText(message);
        } else {
            finish();
        }


        resendButton = (Button) findViewById(R.id.buttonOK);
        resendButton.setText(getString(R.string.resend));
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the alert is shown over this activity and the user stays here to retry;
                // online, the screen only closes, since no resend request is sent from this
                // method.
                boolean isConnected = PhoneNumberFormatter.isDataConnected(SMSResendDialog.this);
                if (!isConnected) {


                    Activity activity = SMSResendDialog.this;
                    String errorMessage = activity.getString(R.string.error_no_data_connection);
                    AlertDialog.Builder builder = DialogFactory.createDialog(activity);
                    builder.setMessage(errorMessage);
                    builder.setNeutralButton(android.R.string.ok, null);
                    Timber.d(a2_2.b("Showing alert dialog: ", errorMessage));
                    builder.create().show();


                } else {
                    finish();
                }
            }
        });


        findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Re-applies onCreate's extra checks to an intent delivered to the running instance; the
     * button listeners set in onCreate stay as they are.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent == null){
            return;
        }
        String reqID = intent.getStringExtra("request_id");
        if(reqID ==null || reqID.equals("")){
            finish();
        }

        String message = intent.getStringExtra("message");
        if (message != null) {
            TextView confirmation_message = (TextView) findViewById(R.id.confirmation_message);            confirmation_message.setText(message);
        } else {
            finish();
        }
    }
}
