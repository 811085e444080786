/*
 * Lets the user ask for their account to be deleted, then reacts to the outcome, which arrives as
 * a local broadcast. The delete button's listener starts the request. The receiver registered in
 * onCreate and removed in onDestroy first dismisses any progress dialog. On a "success" extra it
 * then runs the logout task on the thread pool, and on a "failed" extra it shows an error dialog.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import broadcast.LocalBroadcast;
import app.dialog.DialogFactory;
import app.logout.LogoutTask;

import java.util.Objects;

/**
 * Activity to delete user account
 */
public class DeleteMyAccountActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);

        ToolbarHelper.setupToolbar(this,getString(R.string.delete_my_account), true);

        findViewById(R.id.delete_button).setOnClickListener(new AccountActionClickListener(this, 1));

        // The receiver listens only while the activity exists, and onDestroy unregisters it, so a
        // late result cannot reach a destroyed screen.
        LocalBroadcast.getInstance(this).registerReceiver(deleteAccountReceiver,
                new IntentFilter("com.elvalio.itelmobiledialer.deleteaccount"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcast.getInstance(this).unregisterReceiver(deleteAccountReceiver);
        super.onDestroy();
    }

    public ProgressDialog progressDialog;
    public final BroadcastReceiver deleteAccountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The dialog is dismissed for every delete-account broadcast, including one with no
            // extras or with neither key; any exception during dismissal is printed and ignored.
            if (Objects.equals(intent.getAction(), "com.elvalio.itelmobiledialer.deleteaccount")) {
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // "success" is checked first, so if both keys are present the logout runs and
                    // no failure dialog is shown.
                    if (bundle.containsKey("success")) {
                        new LogoutTask(DeleteMyAccountActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else if (bundle.containsKey("failed")) {
                        try {
                            AlertDialog.Builder didInfoDialog = DialogFactory.createDialog(DeleteMyAccountActivity.this);
                            didInfoDialog.setMessage("Delete account failed");
                            didInfoDialog.setPositiveButton("OK", DismissDialogListener.INSTANCE);
                            didInfoDialog.create().show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item is reported as handled, but only the Up item closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
