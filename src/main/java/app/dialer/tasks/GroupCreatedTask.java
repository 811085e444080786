/*
 * Runnable that handles a group-creation event. It stores the group through GroupRepository and
 * saves a creation system message stamped with the event's time. It notifies the user unless they
 * are the creator. It then downloads the group image and passes two further tasks, built from the
 * service and the group id, to n1_2.runOnCachedPool. In app mode 1 it also registers the group
 * with KeepAliveHelper.
 */
package app.dialer.tasks;

import androidx.camera.camera2.internal.a0_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.q_2;

import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageContentProvider;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.UserSession;
import app.chat.GroupRepository;
import app.chat.MessageRepository;
import app.ui.helpers.GroupImageLoader;
import keepalive.KeepAliveHelper;

import java.util.Objects;

public final class GroupCreatedTask implements Runnable {

    // Final fields representing the data for the task
    public final DialerService dialerService;
    public final String senderId;
    public final String groupId;
    public final String groupName;
    public final String members;
    public final String creatorId;
    public final int messageType;
    public final String message;
    public final int encryptionStatus;
    public final long createdAt;

    /**
     * Constructor to initialize all necessary data for the task
     */
    public GroupCreatedTask(DialerService dialerService, String senderId, String groupId,
                            String groupName, String members, String creatorId, int messageType,
                            String message, int encryptionStatus, long createdAt) {
        this.dialerService = dialerService;
        this.senderId = senderId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.members = members;
        this.creatorId = creatorId;
        this.messageType = messageType;
        this.message = message;
        this.encryptionStatus = encryptionStatus;
        this.createdAt = createdAt;
    }

    @Override
    public final void run() {
        DialerService service = dialerService;
        String str = DialerService.currentNumber;
        // Without a service this throws a NullPointerException before anything is stored.
        Objects.requireNonNull(service);
        // creatorId is later the receiver of equals, so a null creator fails only after the group
        // and its system message have been saved.
        GroupRepository.createGroup(groupId, groupName, members, creatorId, messageType, message, encryptionStatus);

        // Generate a system message for group creation
        String systemMsg = JsonMessageBuilder.getJsonSystemMessageOnGroupCreate(creatorId);

        // The message keeps the creation time carried by the event rather than the local clock,
        // and it is saved with 0 in the slot where GroupCallTask passes its confined flag.
        MessageRepository.instance.createSystemMessage(
                senderId, groupId, systemMsg, createdAt, (short) 0, encryptionStatus
        );

        // Only notify if the creator is not the current user
        if (!creatorId.equals(UserSession.getUserName())) {
            // The notification text is derived from the same JSON that was just stored, so both
            // show the same wording.
            String readableMessage = JsonMessageContentProvider.getReadableMessage(systemMsg);
            service.showGroupNotification(creatorId, readableMessage, groupId);
        }

        GroupImageLoader.downloadGroupImage(dialerService, groupId);

        n1_2.runOnCachedPool(new a0_2(dialerService, groupId, 2));
        n1_2.runOnCachedPool(new q_2(dialerService, groupId, 6));

        // The group is registered for keep-alive only in app mode 1.
        if (PhoneNumberFormatter.getAppMode() == 1) {
            KeepAliveHelper.registerGroup(groupId);
        }
    }
}
