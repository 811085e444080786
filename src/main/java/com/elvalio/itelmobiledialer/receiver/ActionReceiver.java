/*
 * Relays any broadcast it receives as an in-process stop request. It posts a local broadcast on
 * the app's message action, carrying AUDIO_STOP_REQUEST under the key "Some Message", ignores the
 * incoming intent's contents and logs a warning.
 */
package com.elvalio.itelmobiledialer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import timber.log.Timber;

public class ActionReceiver extends BroadcastReceiver {

    public ActionReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent intent1 = new Intent("com.elvalio.itelmobiledialer.messageintent");
        intent1.putExtra("Some Message", "AUDIO_STOP_REQUEST");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
        Timber.w("Send broadcast from action receiver");
    }
}
