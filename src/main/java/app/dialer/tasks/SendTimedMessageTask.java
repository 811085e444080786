/*
 * Defers a sendMessage call on the service's messaging manager with the given burn timer and flags
 * fixed at short 0.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;

public final class SendTimedMessageTask implements Runnable {
    public final DialerServiceWrapper dialerWrapper;

    public final String receiver;
    public final String content;

    public final String callId;

    public final long sendTime;

    public final boolean flag;

    public final int count;

    public final long burnTimer;

    public SendTimedMessageTask(DialerServiceWrapper dialerServiceWrapper, String receiver, String content, String callId, long sendTime, boolean flag, int count, long burnTimer) {
        this.dialerWrapper = dialerServiceWrapper;
        this.receiver = receiver;
        this.content = content;
        this.callId = callId;
        this.sendTime = sendTime;
        this.flag = flag;
        this.count = count;
        this.burnTimer = burnTimer;
    }

    @Override
    public final void run() {
        // Arguments six and nine through thirteen are null and the eighth is 0, the same as
        // SendDelayedMessageTask except for the flags.
        this.dialerWrapper.dialerService.messagingManager.sendMessage(this.receiver, this.content, this.callId, this.sendTime, this.flag, null, this.count, 0, null, null, null, null, null, this.burnTimer, (short) 0);
    }
}
