package app.callback;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;

import app.dialer.tasks.SendGroupInfoTask;
import app.dialer.tasks.SendTimedMessageTask;

/**
 * The dialer service as the message tasks and SIPProvider.callbacks see it: it sends messages and
 * group updates through the service's messaging manager.
 */
public abstract class DialerServiceCallback {
    public DialerService service;

    /** A message to a group, sent at the given time. */
    public void notifyGroupMessage(String sender, String groupId, String content, long sendTime, boolean isGroup, int count, long burnTimer, short flags) {
        service.executor.execute(new SendTimedMessageTask((DialerService.DialerServiceWrapper) this, groupId, content,
                com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler.generateCallId(sender), sendTime, isGroup, count, burnTimer));
    }

    /** Name, members or type of a group changed: the change goes to every member. */
    public void sendGroupUpdate(String user, String groupName, String groupId, String groupMembers, String groupType, int e2e, MessageStatus status, MessageType type) {
        service.executor.execute(new SendGroupInfoTask((DialerService.DialerServiceWrapper) this, user, groupName, groupId, groupMembers, groupType, e2e, status, type));
    }
}
