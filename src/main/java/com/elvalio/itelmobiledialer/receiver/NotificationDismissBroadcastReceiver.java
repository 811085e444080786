/*
 * Handles a notification dismissal by sending an AUDIO_STOP_REQUEST through LocalBroadcastManager,
 * on the same message action ActionReceiver uses but under the extra key "someMessage". The
 * incoming intent must carry extras, because getExtras() is dereferenced first.
 */
package com.elvalio.itelmobiledialer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import timber.log.Timber;

public class NotificationDismissBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle extra = intent.getExtras();
        extra.getInt("com.my.app.notificationId");
        Timber.w("Stop intent called");
        Intent intent1 = new Intent("com.elvalio.itelmobiledialer.messageintent");
        intent1.putExtra("someMessage", "AUDIO_STOP_REQUEST");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
    }
}
