/*
 * Defers a call to the messaging manager's editMessage, not sendMessage. It passes the stored
 * receiver, content, call ID, send time, type, group flag, status, file name, burn timer and
 * flags.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;

public final class SendMessageTask2 implements Runnable {


    public final DialerServiceWrapper dialerWrapper;

    public final String receiver;

    public final String content;

    public final String callId;

    public final long sendTime;

    public final int messageType;

    public final boolean isGroup;

    public final int status;

    public final String fileName;

    public final long burnTimer;

    public final short flags;

    public SendMessageTask2(DialerServiceWrapper dialerWrapper, String receiver, String content, String callId, long sendTime, int messageType, boolean isGroup, int status, String fileName, long burnTimer, short flags) {
        this.dialerWrapper = dialerWrapper;
        this.receiver = receiver;
        this.content = content;
        this.callId = callId;
        this.sendTime = sendTime;
        this.messageType = messageType;
        this.isGroup = isGroup;
        this.status = status;
        this.fileName = fileName;
        this.burnTimer = burnTimer;
        this.flags = flags;
    }

    @Override
    public final void run() {
        // The eighth argument is fixed at 0, the four after it and the fourteenth are null, and
        // fileName goes in thirteenth place.
        this.dialerWrapper.dialerService.messagingManager.editMessage(this.receiver, this.content, this.callId, this.sendTime, this.messageType, this.isGroup, this.status, 0, null, null, null, null, this.fileName, null, this.burnTimer, this.flags);
    }
}
