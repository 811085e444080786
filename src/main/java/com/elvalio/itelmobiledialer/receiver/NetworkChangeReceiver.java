/*
 * Turns every broadcast it receives into an in-process signal: a local broadcast on the app's
 * signal action with the boolean extra TYPE_NETWORK_STATE_CHANGED set to true. The incoming intent
 * is not read.
 */
package com.elvalio.itelmobiledialer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent networkStateChangedintent = new Intent("com.elvalio.itelmobiledialer.signal");
        networkStateChangedintent.putExtra("TYPE_NETWORK_STATE_CHANGED", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(networkStateChangedintent);
    }
}
