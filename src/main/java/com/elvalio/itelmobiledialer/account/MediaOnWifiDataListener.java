/*
 * Toggle listener, shared through INSTANCE, that saves the Wi-Fi media setting under
 * "MEDIA_ON_WIFI_DATA" and then broadcasts the data usage intent with loading type LOAD_ALL,
 * whether the switch goes on or off.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.widget.CompoundButton;

import com.elvalio.itelmobiledialer.account.extras.DataUsageRestrictedFileLoadType;

import broadcast.DialerBroadcaster;
import app.core.AppPrefs;

public final class MediaOnWifiDataListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        AppPrefs.putBoolean("MEDIA_ON_WIFI_DATA", isChecked);

        Intent intent = new Intent("com.elvalio.itelmobiledialer.datausageintent");
        intent.putExtra("loading_type", DataUsageRestrictedFileLoadType.LOAD_ALL);
        DialerBroadcaster.send(intent);
    }

    public static final MediaOnWifiDataListener INSTANCE = new MediaOnWifiDataListener();
}
