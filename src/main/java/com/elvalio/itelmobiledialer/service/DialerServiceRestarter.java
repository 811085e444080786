/*
 * Receives a broadcast, logs it, shows a short toast built from the app name, and starts
 * DialerService again. On Android O and later the restart uses startForegroundService, which
 * obliges the started service to call startForeground soon afterwards. Earlier versions use plain
 * startService.
 */
package com.elvalio.itelmobiledialer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.cybtel.app.R;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class DialerServiceRestarter extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.Forest log = Timber.Forest;
        log.i("SERVICE KEEPS ALIVE DialerServiceRestarter on Received");
        log.i("Service tried to stop");

        // A null context throws NullPointerException here, before any string lookup or toast.
        Intrinsics.checkNotNull(context);
        String appName = context.getString(R.string.app_name);
        Toast.makeText(context, Intrinsics.stringPlus(appName, " call is still running in background"), Toast.LENGTH_SHORT).show();
        Intent serviceIntent = new Intent(context, DialerService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
