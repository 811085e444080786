/*
 * Lets the user turn smart reply and its end-to-end variant on or off. onCreate binds
 * activity_smart_reply_setting, shows an animated asset in the icon view and restores both
 * switches from PrefsStore. It then attaches the listeners that handle later changes.
 */
package com.elvalio.itelmobiledialer.account;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.databinding.SettingsBinding;
import app.account2.PrefsStore;
import app.settings.AccountConfig;
import app.settings.AppConfig;

public class SmartReplySettingActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public SettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_reply_setting);

        RequestManager requestManager = Glide.with(this);
        String uri2 = "file:///android_asset/smart_reply.gif";
        Uri uri = Uri.parse(uri2);
        requestManager.asDrawable().load(uri).into(binding.iconView);

        binding.toolbar.setTitle(getString(R.string.blockedContacts));
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getString(R.string.smart_reply));
        }
        // Both flags default to false when they have never been stored.
        boolean smartReplyEnabled = PrefsStore.getBoolean("SMART_REPLY_ENABLE", false);
        boolean e2eSmartReplyEnabled = PrefsStore.getBoolean("E2E_SMART_REPLY_ENABLE", false);

        binding.secondSwitch.setChecked(smartReplyEnabled);
        binding.firstSwitch.setChecked(e2eSmartReplyEnabled);

        // The container is hidden when smart reply is unavailable or when recharge is enabled.
        if (!AppConfig.smartReplyAvailable || AccountConfig.rechargeEnabled) {
            binding.container.setVisibility(View.GONE);
        }

        // With smart reply off, the end-to-end option is disabled, unchecked, faded to 40% opacity
        // and written back as false. So once this screen opens, the end-to-end flag is not left
        // true while smart reply is off.
        if (!smartReplyEnabled) {

            binding.container.setEnabled(false);
            binding.firstSwitch.setChecked(false);
            PrefsStore.putBoolean("E2E_SMART_REPLY_ENABLE", false);
            binding.container.setAlpha(0.4f);
        }

        // Listeners are attached only after the initial setChecked calls, so restoring the saved
        // state does not fire them.
        binding.secondSwitch.setOnCheckedChangeListener(new SmartReplyCheckedListener(this));
        binding.firstSwitch.setOnCheckedChangeListener(E2eSmartReplyCheckedListener.INSTANCE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

}
