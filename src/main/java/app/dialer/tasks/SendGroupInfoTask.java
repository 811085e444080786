/*
 * Builds one SIP Message that carries a group's name, members, type and id for a user, then saves
 * it in the message handler and wakes its sender. A new call id is generated from the SIP user
 * name on every run, so each run produces a separate message. Status and type are set only when
 * non-null, leaving the Message defaults otherwise. The sequence number comes from the handler's
 * shared counter, and the timestamp is the local clock plus the session offset.
 */
package app.dialer.tasks;

import androidx.camera.core.a2_2;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceWrapper;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import app.account2.UserSession;

public final class SendGroupInfoTask implements Runnable {
    public final DialerServiceWrapper service;
    public final String user;
    public final String groupName;
    public final String groupId;
    public final String groupMembers;
    public final String groupType;
    public final int e2eFlag;
    public final MessageStatus msgStatus;
    public final MessageType msgType;

    public SendGroupInfoTask(
            DialerServiceWrapper service,
            String user,
            String groupName,
            String groupId,
            String groupMembers,
            String groupType,
            int e2eFlag,
            MessageStatus msgStatus,
            MessageType msgType
    ) {
        this.service = service;
        this.user = user;
        this.groupName = groupName;
        this.groupId = groupId;
        this.groupMembers = groupMembers;
        this.groupType = groupType;
        this.e2eFlag = e2eFlag;
        this.msgStatus = msgStatus;
        this.msgType = msgType;
    }

    @Override
    public void run() {
        MessageHandler messageHandler = service.dialerService.messagingManager;
        // The shared counter is incremented before the message is built, so a run that throws
        // later still uses up a number.
        int sequenceNumber = ++messageHandler.sequenceNumber;
        Message message = new Message();

        message.setCallID(MessageHandler.generateCallId(messageHandler.sipProvider.getUserName()));
        message.setFromUser(messageHandler.sipProvider.getUserName());
        // No stored from-tag is looked up here; a2_2.d is always called on the new message.
        a2_2.d(message, new StringBuilder(), "", 1);

        if (msgStatus != null) {
            message.setMsgStatus(msgStatus);
        }
        if (msgType != null) {
            message.setMsgType(msgType);
        }

        // groupType is passed as the String it was given, not converted to a number.
        message.setGroupType(groupType);
        message.setSequenceNumber(sequenceNumber);
        message.setTimeStamp(System.currentTimeMillis() + UserSession.getTimeOffset());
        message.setToTag(messageHandler.sipProvider.getToTag());
        message.setUser(user);
        message.setGroupId(groupId);
        message.setE2E(e2eFlag);
        message.setGroupName(groupName);
        message.setGroupMembers(groupMembers);


        // The branch is built the same way as in the other send tasks: the fixed prefix followed
        // by the SIP provider's suffix.
        ByteArray branch = new ByteArray();
        branch.append("z-andrd-21584");
        messageHandler.sipProvider.appendBranchSuffix(branch);
        message.setBranch(branch.toString());
        // Sent right after it is saved, as in the other send tasks.
        messageHandler.saveMessage(message);
        messageHandler.wakeSender();
    }
}
