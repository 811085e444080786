package com.elvalio.itelmobiledialer.dialogues;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.DismissHandler;

import app.dialogs.DialogActivityCancelListener;
import app.dialogs.DialogKeyListener;

/**
 * A window-less activity that shows one alert, so that services and background callbacks can
 * tell the user something (KEY_DIALOG_TYPE picks which). Closing the alert closes the activity.
 */
public class DialogActivity extends Activity {

    public enum DialogType {
        CALL_LIMIT_EXCEED, NO_INTERNET, RATE_APP, REGISTRATION_FAILED, REGISTRATION_NOT_ALLOWED
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogType type = (DialogType) getIntent().getSerializableExtra("KEY_DIALOG_TYPE");
        if (type == null) {
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (type) {
            case CALL_LIMIT_EXCEED:
                builder.setMessage(R.string.call_limit_exceeded);
                builder.setPositiveButton(android.R.string.ok, null);
                break;
            case NO_INTERNET:
                builder.setTitle(R.string.no_internet_title);
                builder.setMessage(R.string.no_internet_message);
                builder.setPositiveButton(android.R.string.ok, null);
                break;
            case RATE_APP:
                builder.setTitle(R.string.rate_app_title);
                builder.setMessage(R.string.rate_app_message);
                builder.setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage();
                    }
                });
                builder.setNegativeButton(R.string.later, null);
                break;
            case REGISTRATION_FAILED:
                builder.setMessage(R.string.registration_failed);
                builder.setPositiveButton(android.R.string.ok, null);
                break;
            case REGISTRATION_NOT_ALLOWED:
                builder.setMessage(R.string.registration_not_allowed);
                builder.setPositiveButton(android.R.string.ok, null);
                break;
        }
        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(new DialogActivityCancelListener(this));
        dialog.setOnKeyListener(new DialogKeyListener(this));
        dialog.setOnDismissListener(new DismissHandler(this, 1));
        dialog.show();
    }

    /** The app's page in the store app, or in the browser where there is no store app. */
    void openStorePage() {
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
