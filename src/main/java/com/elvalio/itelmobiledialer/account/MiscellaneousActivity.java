package com.elvalio.itelmobiledialer.account;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.support2.DiagnosticsUtils;

/**
 * Mails the app log to the developers, the same way the Alaap settings' log row does.
 */
public class MiscellaneousActivity extends BaseActivity {

    public SwitchCompat attachLogsSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miscellaneous);
        setSupportActionBar(findViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.settings_miscellaneous));
        }

        attachLogsSwitch = findViewById(R.id.attachLogsSwitch);
        findViewById(R.id.sendLogsLayout).setOnClickListener(v -> DiagnosticsUtils.sendLogs(this,
                new String[]{"developer@dialer.example"}, attachLogsSwitch.isChecked()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
