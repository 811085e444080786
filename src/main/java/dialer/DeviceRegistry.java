package dialer;

import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;
import com.elvalio.itelmobiledialer.signalling.message.Message;

import app.message.Message2;

/**
 * What the signalling client reports about messages and groups. The dialer service registers one
 * in SIPProvider.listeners.
 */
public interface DeviceRegistry {
    void onKeyStatusChanged(String uid, boolean status);

    void onMessageSent(String callId, Message message);

    void onMessageDelivered(String callId, Message message);

    void onDeliveryStatusChanged(String callId, MessageDeliveryStatus status, boolean isGroup);

    void onDeliveryTimeReceived(String callId, String user, long deliveryTime);

    void onSeenTimeReceived(String callId, String user, long seenTime);

    void onMessageSeen(String groupId, String callId);

    void onGroupCreated(Message2 group);

    void onGroupListReceived(Message2 group);

    void onGroupLeft(Message message);

    void onGroupMemberAdded(Message message);

    void onGroupMemberRemoved(Message message);

    void onGroupSubjectChanged(Message message);

    /** A group's admins changed: the message's members are its new admins. */
    void onGroupAdminChanged(Message message);
}
