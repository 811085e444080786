/*
 * Shows two switches that control media use over mobile data and over Wi-Fi, and sets each one
 * from its stored boolean preference when the screen is created. Each switch reports changes
 * through its own shared listener instance.
 */
package com.elvalio.itelmobiledialer.account;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.core.AppPrefs;

/**
 * Activity to show Data usage settings
 */

public class DataUsageSettingsActivity extends BaseActivity {
    public SwitchCompat mobileDataSwitch, wifiDataSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_usages_settings_layout);

        mobileDataSwitch = findViewById(R.id.sMobileData);
        wifiDataSwitch = findViewById(R.id.sWifiData);

        // The listeners are attached before setChecked runs below, so any state change that the
        // stored values cause also reaches them.
        mobileDataSwitch.setOnCheckedChangeListener(MediaOnMobileDataListener.INSTANCE);
        wifiDataSwitch.setOnCheckedChangeListener(MediaOnWifiDataListener.INSTANCE);
        setSupportActionBar(findViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.dataUsage));
        }

        // getBoolean is given only a key, so whatever default it uses for an unset key decides
        // each switch's first state.
        boolean mediaFromMobileData = AppPrefs.getBoolean("MEDIA_ON_MOBILE_DATA");
        boolean mobileFromWifiData = AppPrefs.getBoolean("MEDIA_ON_WIFI_DATA");

        mobileDataSwitch.setChecked(mediaFromMobileData);
        wifiDataSwitch.setChecked(mobileFromWifiData);
    }
}
