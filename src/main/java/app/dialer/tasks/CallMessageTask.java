/*
 * Carries the fields of one edited message and, when run, forwards them to the messaging manager's
 * editMessage. The constructor only stores its arguments, and run reaches the manager through the
 * service wrapper on each call.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public final class CallMessageTask implements Runnable {
    public final String callerId;
    public final String target;
    public final String label;
    public final long timestamp;
    public final int type;
    public final boolean flag;
    public final int level;
    public final ByteArray payload;
    public final String quoteId;
    public final String groupId;
    public final String quoteCaller;
    public final String quoteContent;
    public final long expiry;
    public final DialerServiceWrapper service;

    public CallMessageTask(DialerServiceWrapper service, String callerId, String target, String label, long timestamp, int type, boolean flag, int level, ByteArray payload, String quoteId, String groupId, String quoteCaller, String quoteContent, long expiry) {
        this.service = service;
        this.callerId = callerId;
        this.target = target;
        this.label = label;
        this.timestamp = timestamp;
        this.type = type;
        this.flag = flag;
        this.level = level;
        this.payload = payload;
        this.quoteId = quoteId;
        this.groupId = groupId;
        this.quoteCaller = quoteCaller;
        this.quoteContent = quoteContent;
        this.expiry = expiry;
    }

    @Override
    public final void run() {
        // Fixed values fill the slots this task has no data for: 0 in the eighth position, null
        // where FileMessageTask passes a file path, and (short) 0 last. expiry goes in the slot
        // where FileMessageTask passes duration.
        this.service.dialerService.messagingManager.editMessage(callerId, target, label, timestamp, type, flag, level, 0, payload, quoteId, groupId, quoteCaller, quoteContent, null, expiry, (short) 0);
    }
}
