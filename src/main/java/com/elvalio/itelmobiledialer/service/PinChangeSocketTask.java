/*
 * Does the work that follows a number change: it resets app state, disconnects the web socket,
 * passes a d_2 built from the service to n1_2.runOnCachedPool, and resets the balance. When
 * web-socket IM is enabled, it also builds a JSON message and passes it to an
 * AccountActionRunnable.
 */
package com.elvalio.itelmobiledialer.service;

import androidx.camera.camera2.internal.n1_2;
import androidx.core.widget.d_2;

import app.account.AppStateTracker;

import com.elvalio.itelmobiledialer.account.AccountActionRunnable;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import java.util.HashMap;

import app.events.NumberChanged;

import org.json.JSONObject;

public class PinChangeSocketTask implements Runnable {

    public final PinChangeTask task;

    public PinChangeSocketTask(PinChangeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppStateTracker.reset();
        DialerService.webSocketManager.disconnect(true);
        n1_2.runOnCachedPool(new d_2(task.service, 3));
        DialerService.resetBalance(task.service);
        // Any CallEvent other than NumberChanged throws ClassCastException here, after the resets
        // above have already run.
        NumberChanged data = (NumberChanged) task.event;
        if (SIPProvider.getSipProvider().isWebSocketIMEnabled()) {
            try {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("type", 47);
                // The message carries the new number as uid, the event's extra as oldpin, the
                // IMEI, and the current time in milliseconds.
                hashMap.put("uid", data.newNumber);
                hashMap.put("oldpin", data.extra);
                hashMap.put("imei", WebSocketSignallingManager.imei);
                hashMap.put("ts", System.currentTimeMillis());

                JSONObject jsonObject = new JSONObject(hashMap);

                n1_2.runOnCachedPool(new AccountActionRunnable(jsonObject, 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
