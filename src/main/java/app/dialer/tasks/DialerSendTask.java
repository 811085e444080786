/*
 * Defers one outgoing message send. The constructor captures a wrapper and eight message values,
 * and run passes them to the service's messaging manager on whatever thread runs the task.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;

public final class DialerSendTask implements Runnable {
    public final DialerServiceWrapper owner;

    public final String number;

    public final String callId;

    public final String displayName;

    public final long timestamp;

    public final boolean isVideo;

    public final String extra;

    public final int flags;

    public final long duration;

    @Override
    public final void run() {
        final DialerServiceWrapper owner = this.owner;
        final String number = this.number;
        final String callId = this.callId;
        final String displayName = this.displayName;
        final long timestamp = this.timestamp;
        final boolean isVideo = this.isVideo;
        final String extra = this.extra;
        final int flags = this.flags;
        final long duration = this.duration;
        // Only nine values come from the task; the other arguments are always 0, null or (short)
        // 0. Arguments match by position, and number, callId, displayName and extra are all
        // Strings, so swapping two of them would still compile but send the wrong data.
        owner.service.messagingManager.sendMessage(number, callId, displayName, timestamp, isVideo, extra, flags, 0, null, null, null, null, null, duration, (short) 0);
    }

    public DialerSendTask(DialerServiceWrapper owner, String number, String callId, String displayName, long timestamp, boolean isVideo, String extra, int flags, long duration) {
        this.owner = owner;
        this.number = number;
        this.callId = callId;
        this.displayName = displayName;
        this.timestamp = timestamp;
        this.isVideo = isVideo;
        this.extra = extra;
        this.flags = flags;
        this.duration = duration;
    }
}
