/*
 * Builds a SIP Message for an existing call id with an optional status and type, addressed to a
 * user or to a group, then saves it and wakes the handler's sender. It reuses the call id it is
 * given instead of generating one, and derives the from-tag directly from that id. The sequence
 * number comes from the handler's shared counter.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import app.account2.UserSession;

public final class SendStatusMessageTask implements Runnable {
    public final DialerServiceWrapper service;
    public final String user;
    public final String callId;
    public final boolean isGroup;
    public final MessageType msgType;
    public final MessageStatus msgStatus;

    public SendStatusMessageTask(
            DialerServiceWrapper service,
            String user,
            String callId,
            boolean isGroup,
            MessageType msgType,
            MessageStatus msgStatus
    ) {
        this.service = service;
        this.user = user;
        this.callId = callId;
        this.isGroup = isGroup;
        this.msgType = msgType;
        this.msgStatus = msgStatus;
    }

    @Override
    public void run() {
        MessageHandler messageHandler = service.dialerService.messagingManager;
        int sequenceNumber = ++messageHandler.sequenceNumber;
        Message message = new Message();

        message.setCallID(callId);
        message.setFromUser(messageHandler.sipProvider.getUserName());
        // The from-tag is the decimal text of the call id's hash without its first character. For
        // example, hash 123456 gives "23456", hash -98765 gives "98765" and hash 0 gives an empty
        // tag. A null callId throws here.
        message.setFromTag(("" + callId.hashCode()).substring(1));

        if (msgStatus != null) {
            message.setMsgStatus(msgStatus);
        }
        if (msgType != null) {
            message.setMsgType(msgType);
        }

        message.setSequenceNumber(sequenceNumber);
        message.setTimeStamp(System.currentTimeMillis() + UserSession.getTimeOffset());
        message.setToTag(messageHandler.sipProvider.getToTag());
        message.setUser(user);

        // For groups, the user value also serves as the group id.
        if (isGroup) {
            message.setGroupId(user);
        }

        // The branch is the fixed prefix plus the suffix appended by the SIP provider.
        ByteArray branch = new ByteArray();
        branch.append("z-andrd-21584");
        messageHandler.sipProvider.appendBranchSuffix(branch);
        message.setBranch(branch.toString());
        messageHandler.saveMessage(message);
        messageHandler.wakeSender();
    }
}
