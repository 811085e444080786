package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elvalio.itelmobiledialer.util.AppContext;

/**
 * After the caller number (DID) changed, asks DialerService to restart the signalling provider so
 * it registers with the new number (the "restart_sip_provider" request sign-up also sends).
 */
public final class RestartProviderTask implements Runnable {
    public static final RestartProviderTask instance = new RestartProviderTask();

    @Override
    public void run() {
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("restart_sip_provider", "");
        LocalBroadcastManager.getInstance(AppContext.getInstance().context).sendBroadcast(intent);
    }
}
