package com.elvalio.itelmobiledialer.dialogues;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.CallHelper;

/**
 * Offers to place an international call the phone was about to dial through the app instead
 * (InternationalCallReceiver held the system call back). The other choice hands the number back
 * to the phone's dialer.
 */
public class InternationalCallInterceptDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String number = getIntent().getStringExtra("number");
        if (number == null || number.isEmpty()) {
            finish();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.international_call_via_app, "+" + number))
                .setPositiveButton(R.string.call_via_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        CallHelper.makeCall(InternationalCallInterceptDialog.this, number);
                    }
                })
                .setNegativeButton(R.string.call_via_phone, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + number)));
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
