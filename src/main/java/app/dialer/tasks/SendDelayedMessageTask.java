/*
 * Defers a sendMessage call on the service's messaging manager and forwards both burnTimer and
 * flags; every other optional argument is null and the eighth is 0.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;

public final class SendDelayedMessageTask implements Runnable {


    public final DialerServiceWrapper dialerWrapper;

    public final String receiver;

    public final String content;

    public final String callId;

    public final long sendTime;

    public final boolean flag;

    public final int count;

    public final long burnTimer;

    public final short flags;

    public SendDelayedMessageTask(DialerServiceWrapper dialerServiceWrapper, String receiver, String content, String callId, long sendTime, boolean flag, int count, long burnTimer, short flags) {
        this.dialerWrapper = dialerServiceWrapper;
        this.receiver = receiver;
        this.content = content;
        this.callId = callId;
        this.sendTime = sendTime;
        this.flag = flag;
        this.count = count;
        this.burnTimer = burnTimer;
        this.flags = flags;
    }

    @Override
    public final void run() {
        // Unlike SendTimedMessageTask, this task passes the caller's flags through instead of 0.
        this.dialerWrapper.dialerService.messagingManager.sendMessage(this.receiver, this.content, this.callId, this.sendTime, this.flag, null, this.count, 0, null, null, null, null, null, this.burnTimer, this.flags);
    }
}
