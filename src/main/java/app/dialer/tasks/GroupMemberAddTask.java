/*
 * Applies a group member-add message. It creates and registers the group locally if the group is
 * unknown, merges the announced members into the stored list and records a system message. Members
 * come from the ';'-separated list on the message, and only numbers that are neither stored
 * already nor the local user count as added. When members were added, the local user made the
 * change and the group ID is pending on an enabled, ready websocket, a type 207 JSON payload
 * listing the added members goes out through JsonSendTask. A RequestToFetchGroupInfo event is
 * dispatched at the end in every case.
 */
package app.dialer.tasks;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.q_2;

import app.account2.UserSession;
import app.chat.GroupRepository;
import app.chat.MessageRepository;
import app.events.EventBus;
import app.events.GroupSelected;
import app.settings.AppConfig;

import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageContentProvider;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GroupMemberAddTask implements Runnable {
    public final DialerService service;

    public final Message message;

    public GroupMemberAddTask(DialerService dialerService, Message message, short flag) {
        this.service = dialerService;
        this.message = message;
    }

    @Override
    public final void run() {
        DialerService dialerService = this.service;
        Message message = this.message;
        Objects.requireNonNull(dialerService);
        // Creates the group with the message's own member list and type, then registers it with
        // the SIP provider under the message's E2E mode.
        if (!GroupRepository.groupExists(message.groupId)) {
            message.getCallID();
            GroupRepository.createGroup(message.getGroupId(), message.getGroupName(), message.getGroupMembers(), "", 0, message.getGroupType(), message.getE2E());
            DialerService.sipProvider.registerGroup(message.getGroupId(), message.getE2E());
        }
        ArrayList allMembers = new ArrayList();
        ArrayList<String> addedMembers = new ArrayList<>();
        // Null means there are no stored numbers, so the merge starts from an empty list.
        String[] groupNumbers = GroupRepository.getGroupNumbers(message.getGroupId());
        if (groupNumbers != null) {
            for (String number : groupNumbers) {
                allMembers.add(number);
            }
        }
        // Example: stored [A, B] and message members "B;C;me", where me is the local user, give
        // allMembers [A, B, C] and addedMembers [C].
        for (String member : message.getGroupMembers().split(";")) {
            if (!allMembers.contains(member) && !member.equals(UserSession.getUserName())) {
                allMembers.add(member);
                addedMembers.add(member);
            }
        }
        // When nothing was added, the list update, system message, notification and websocket send
        // are all skipped; only the fetch event below still fires.
        if (addedMembers.size() > 0) {
            // The stored list is rewritten as the merged numbers joined by ';', with stored order
            // kept and new members appended.
            GroupRepository.updateGroup(message.getGroupId(), PhoneNumberFormatter.join(";", (String[]) allMembers.toArray(new String[allMembers.size()])));
            String groupId = message.getGroupId();
            n1_2.runOnCachedPool(new q_2(dialerService, groupId, 6));
            String jsonSystemMessageOnGroupMemberAdd = JsonMessageBuilder.getJsonSystemMessageOnGroupMemberAdd(message.getFromUser(), addedMembers);
            // The system message is written when the group is not stored or when the local user
            // made the change.
            if (!GroupRepository.isGroupStored(message.groupId) || message.getFromUser().equals(UserSession.getUserName())) {
                MessageRepository.instance.createSystemMessage(message.getCallID(), message.getGroupId(), jsonSystemMessageOnGroupMemberAdd, message.getTimeStamp(), (short) 0, message.e2e);
            }
            // A change by another user triggers a notification only for groups that are not
            // stored; the local user's own change may instead go to the websocket.
            if (!message.getFromUser().equals(UserSession.getUserName())) {
                if (!GroupRepository.isGroupStored(message.groupId)) {
                    dialerService.notifyGroupMessage(message.fromUser, JsonMessageContentProvider.getReadableMessage(jsonSystemMessageOnGroupMemberAdd), message.getGroupId());
                }
            } else if (SIPProvider.getInstance().isWebSocketIMEnabled() && AppConfig.webSocketReady && WebSocketSignallingManager.pendingIds.contains(message.getGroupId())) {
                String userName = UserSession.getUserName();
                String groupId2 = message.getGroupId();
                if (SIPProvider.getInstance().isWebSocketIMEnabled() && AppConfig.webSocketReady) {
                    try {
                        HashMap payloadMap = new HashMap();
                        payloadMap.put("type", 207);
                        payloadMap.put("uid", userName);
                        Objects.requireNonNull(DialerService.webSocketManager);
                        payloadMap.put("imei", WebSocketSignallingManager.imei);
                        // A group ID that is not numeric throws NumberFormatException here; the
                        // catch below only prints it, so nothing is sent.
                        payloadMap.put("gid", Long.parseLong(groupId2));
                        // The body is an array of {"mem": number} objects, one per added member.
                        JSONArray membersArray = new JSONArray();
                        for (String addedMember : addedMembers) {
                            JSONObject memberObject = new JSONObject();
                            memberObject.put("mem", addedMember);
                            membersArray.put(memberObject);
                        }
                        payloadMap.put("body", membersArray);
                        JSONObject payload = new JSONObject(payloadMap);
                        n1_2.runOnCachedPool(new JsonSendTask(payload, 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        EventBus.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, new GroupSelected(message.groupId));
    }



}
