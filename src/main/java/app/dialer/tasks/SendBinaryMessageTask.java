/*
 * Runnable that captures every argument of one message send, including a binary payload, file
 * name, MIME type and thumbnail. When run, it passes them to the messaging service reached through
 * the owning DialerServiceWrapper. All captured fields are final, so a queued task sends exactly
 * what it was built with.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import app.callback.DialerServiceCallback;

public final class SendBinaryMessageTask implements Runnable {
    public final DialerServiceWrapper owner;
    public final String callerId;
    public final String groupId;
    public final String content;
    public final long timestamp;
    public final boolean isOutgoing;
    public final String extra;
    public final int messageType;
    public final ByteArray payload;
    public final String fileName;
    public final String mimeType;
    public final String thumbnail;
    public final long sendTime;

    public SendBinaryMessageTask(DialerServiceWrapper dialerServiceWrapper, String str, String str2, String str3, long j, boolean z, String str4, int i, ByteArray byteArray, String str5, String str6, String str7, long j2) {
        this.owner = dialerServiceWrapper;
        this.callerId = str;
        this.groupId = str2;
        this.content = str3;
        this.timestamp = j;
        this.isOutgoing = z;
        this.extra = str4;
        this.messageType = i;
        this.payload = byteArray;
        this.fileName = str5;
        this.mimeType = str6;
        this.thumbnail = str7;
        this.sendTime = j2;
    }

    @Override
    public final void run() {
        DialerServiceCallback dialerServiceWrapper = this.owner;
        // The eighth argument is fixed at 0, the slot after the thumbnail is null, and the last
        // one is (short) 0. Every other value is passed in constructor order.
        dialerServiceWrapper.service.messagingService.sendMessage(this.callerId, this.groupId, this.content, this.timestamp, this.isOutgoing, this.extra, this.messageType, 0, this.payload, this.fileName, this.mimeType, this.thumbnail, null, this.sendTime, (short) 0);
    }
}
