package com.elvalio.itelmobiledialer.signalling.sipUtil;

import timber.log.Timber;

/**
 * Keeps track of the signalling traffic: every send calls update(), and the receiver's watchdog
 * calls process() while the open socket has received nothing, which logs how long the line has
 * been silent since the last send.
 */
public class NetworkLogSharingManager {

    public static final NetworkLogSharingManager instance = new NetworkLogSharingManager();
    /** How long without an answer counts as a silent line worth a log line. */
    public static final long SILENCE_MS = 5000;

    public volatile long lastSendTime;
    public volatile long sendCount;
    public volatile long lastReport;

    public static NetworkLogSharingManager getInstance() {
        return instance;
    }

    public static void update() {
        instance.lastSendTime = System.currentTimeMillis();
        instance.sendCount++;
    }

    public static void process() {
        long now = System.currentTimeMillis();
        if (instance.lastSendTime > 0 && now - instance.lastSendTime > SILENCE_MS && now - instance.lastReport > SILENCE_MS) {
            instance.lastReport = now;
            Timber.w("No signalling answer for %d ms after %d packets", now - instance.lastSendTime, instance.sendCount);
        }
    }
}
