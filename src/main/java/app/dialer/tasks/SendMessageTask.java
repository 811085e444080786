/*
 * Runnable that captures one text message send and, when run, passes it through the owning
 * wrapper's messaging service. It calls the same sendMessage as SendBinaryMessageTask, but with no
 * payload, file name, MIME type or thumbnail, and it puts its own flags value in the last slot.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;

import app.callback.DialerServiceCallback;

public final class SendMessageTask implements Runnable {
    public final DialerServiceWrapper owner;
    public final String callerId;
    public final String groupId;
    public final String content;
    public final long timestamp;
    public final boolean isOutgoing;
    public final String extra;
    public final int messageType;
    public final long sendTime;
    public final short flags;

    public SendMessageTask(DialerServiceWrapper owner, String str, String str2, String str3, long j, boolean z, String str4, int i, long j2, short s) {
        this.owner = owner;
        this.callerId = str;
        this.groupId = str2;
        this.content = str3;
        this.timestamp = j;
        this.isOutgoing = z;
        this.extra = str4;
        this.messageType = i;
        this.sendTime = j2;
        this.flags = s;
    }

    @Override
    public final void run() {
        DialerServiceCallback dialerServiceCallback = this.owner;
        String str = this.callerId;
        String str2 = this.groupId;
        String str3 = this.content;
        long j = this.timestamp;
        boolean z = this.isOutgoing;
        String str4 = this.extra;
        int i = this.messageType;
        long j2 = this.sendTime;
        short s = this.flags;
        // The eighth argument is fixed at 0 and the five attachment slots are all null; the
        // remaining values keep their constructor order.
        dialerServiceCallback.service.messagingService.sendMessage(str, str2, str3, j, z, str4, i, 0, null, null, null, null, null, j2, s);
    }
}
