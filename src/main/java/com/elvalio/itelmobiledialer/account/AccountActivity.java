package com.elvalio.itelmobiledialer.account;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.account2.PrefCrypto;
import app.account2.PrefReader;
import app.account2.UserSession;
import app.dialog.DialogFactory;
import logging.ContactLogger;

/**
 * The account screen: profile, own presence status, GSM call forwarding and language.
 */
public class AccountActivity extends BaseActivity {

    public Context context;
    public TextView statusText;
    public TextView gsmCallForwardStatusText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        setContentView(R.layout.activity_account);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.my_account);
        }
        statusText = findViewById(R.id.tvStatus);
        gsmCallForwardStatusText = findViewById(R.id.tvGsmCallForwardStatus);

        findViewById(R.id.llProfile).setOnClickListener(EditProfileClickListener.INSTANCE);
        findViewById(R.id.presence_layout).setOnClickListener(v -> showPresenceDialog());
        findViewById(R.id.gsmCallForwardingLayout).setOnClickListener(v -> showCallForwardingDialog());
        findViewById(R.id.languageSettings).setOnClickListener(v -> showLanguageDialog());

        statusText.setText(UserSession.getPresenceStatus());
        refreshCallForwardingStatus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Rows: available, away, busy, offline (AccountDialogClickListener kind 0). */
    public void showPresenceDialog() {
        String[] options = {getString(R.string.online), getString(R.string.away), getString(R.string.busy), getString(R.string.offline)};
        AlertDialog.Builder builder = DialogFactory.createDialog(this);
        builder.setItems(options, new AccountDialogClickListener(this, 0));
        builder.create().show();
    }

    /** Rows 0-3 pick a forwarding condition, 4 turns forwarding off. */
    public void showCallForwardingDialog() {
        AlertDialog.Builder builder = DialogFactory.createDialog(this);
        builder.setTitle(R.string.call_forwarding);
        builder.setItems(getResources().getStringArray(R.array.gsmCallForwardStatuses), new CallForwardOrSettingsClickListener(this, 0));
        builder.create().show();
    }

    public void showLanguageDialog() {
        AlertDialog.Builder builder = DialogFactory.createDialog(this);
        builder.setTitle(R.string.language);
        int current = PrefReader.preferences.getInt(PrefCrypto.safeEncrypt("language"), 0);
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.account_languages), current, new LanguageChangeListener(this));
        builder.create().show();
    }

    /** Saves the own status and asks the service to publish it. */
    public void setPresenceStatus(String status) {
        UserSession.setPresenceStatus(status);
        statusText.setText(status);
        ContactLogger.logEvent("changestatus");
    }

    /** Shows the stored forwarding state and ends the progress of a change request. */
    public void refreshCallForwardingStatus() {
        new AccountActionRunnable(this, 0).run();
        findViewById(R.id.pbGsmCallForwardingProgress).setVisibility(View.GONE);
        findViewById(R.id.ivGsmCallForwardingArrow).setVisibility(View.VISIBLE);
    }
}
