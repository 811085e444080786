/*
 * Holds the service and the triggering event; when run, it only passes a PinChangeSocketTask built
 * from itself to n1_2.runOnCachedPool.
 */
package com.elvalio.itelmobiledialer.service;

import androidx.camera.camera2.internal.n1_2;

import app.events.CallEvent;

public class PinChangeTask implements Runnable {

    public final DialerService service;
    public final CallEvent event;

    public PinChangeTask(DialerService service, CallEvent event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public void run() {
        n1_2.runOnCachedPool(new PinChangeSocketTask(this));
    }
}
