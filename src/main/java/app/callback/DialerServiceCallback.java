package app.callback;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;

import app.dialer.tasks.SendDelayedMessageTask;
import app.dialer.tasks.SendGroupInfoTask;
import app.dialer.tasks.SendTimedMessageTask;

/**
 * The dialer service as the message tasks and SIPProvider.callbacks see it: it sends messages and
 * group updates through the service's messaging manager, on the service's worker thread.
 */
public abstract class DialerServiceCallback {
    public DialerService service;

    private DialerService.DialerServiceWrapper wrapper() {
        return (DialerService.DialerServiceWrapper) this;
    }

    /** A text message, sent at sendTime. */
    public void notifyMessage(String receiver, String content, String callId, long sendTime, boolean isGroup, int count, long burnTimer) {
        service.executor.execute(new SendTimedMessageTask(wrapper(), receiver, content, callId, sendTime, isGroup, count, burnTimer));
    }

    /** As notifyMessage, with the message's flags. */
    public void notifyGroupMessage(String receiver, String content, String callId, long sendTime, boolean isGroup, int count, long burnTimer, short flags) {
        service.executor.execute(new SendDelayedMessageTask(wrapper(), receiver, content, callId, sendTime, isGroup, count, burnTimer, flags));
    }

    /** Name, members or type of a group changed: the change goes to every member. */
    public void sendGroupUpdate(String user, String groupName, String groupId, String groupMembers, String groupType, int e2e, MessageStatus status, MessageType type) {
        service.executor.execute(new SendGroupInfoTask(wrapper(), user, groupName, groupId, groupMembers, groupType, e2e, status, type));
    }
}
