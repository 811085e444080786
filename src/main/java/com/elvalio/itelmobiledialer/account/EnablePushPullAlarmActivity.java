package com.elvalio.itelmobiledialer.account;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.autostart.AutoStartHelper;

/**
 * On phones whose maker stops background apps, asks for auto-start so that the service keeps
 * receiving calls and messages. The prompt's listeners store "autoStart"="yes" in "push_pref".
 */
public class EnablePushPullAlarmActivity extends BaseActivity {

    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_push_pull_alarm);
        setSupportActionBar(findViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.enable_push_notification));
        }

        statusText = findViewById(R.id.tvAutoStartStatus);
        findViewById(R.id.enableAutoStartLayout).setOnClickListener(v -> AutoStartHelper.showAutoStartPrompt(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on return from the maker's settings screen.
        boolean enabled = "yes".equals(getSharedPreferences("push_pref", MODE_PRIVATE).getString("autoStart", ""));
        statusText.setText(enabled ? R.string.settings_auto_start_enabled : R.string.settings_auto_start_needed);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
