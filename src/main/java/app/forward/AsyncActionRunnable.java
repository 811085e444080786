/*
 * Runs one of four deferred actions chosen by kind, with first and second cast to the types that
 * branch needs. Kind 0 writes a group's public key, seed and private key from a
 * GroupDetailsResponse into the group row, then sends the selected messages to that group. Kind 1
 * builds and stores a group from the creation screen's member list, adds a system message and
 * posts a follow-up to the main handler. Kind 2 shows or hides a call screen's connection banner
 * and tells the RTC client when the connection is lost or restored. Any other kind runs a task and
 * then asks a SerialExecutor for the next one.
 */
package app.forward;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.text.TextUtils;
import android.view.View;

import androidx.camera.camera2.internal.z2_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsResponse;
import com.elvalio.itelmobiledialer.chat.groupcreation.GroupChatCreationActivity;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.sms.history.AsyncTask;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.UserSession;
import app.call.event.ConnectionStatusData;
import app.chat.MessageRepository;
import app.chat2.MessageSelection;
import app.contactdb.MainHandler;
import app.database.dao.GroupDaoImpl;
import app.events.EventBus;
import app.events.GroupRemoved;
import app.events.GroupSelected;
import app.call.data.CallEventData;

import java.util.Objects;

import timber.log.Timber;

public final class AsyncActionRunnable implements Runnable {
    /**
     * Selects the branch in run and also fixes which types first and second must have.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public AsyncActionRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ForwardItem forwardItem = (ForwardItem) this.first;
                GroupDetailsResponse groupDetailsResponse = (GroupDetailsResponse) this.second;
                int i = MessageForwardActivity.DEFAULT_VALUE;

                String groupId = forwardItem.groupId;
                String publicKey = groupDetailsResponse.getPublicKey();
                String seed = groupDetailsResponse.getSeed();
                String privateKey = groupDetailsResponse.getPrivateKey();
                // Store the group's keys before sending.
                GroupDaoImpl groupDaoImpl = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                groupDaoImpl.database.assertNotSuspendingTransaction();
                // Takes the DAO's shared prepared update. Indexes 1 to 4 bind public key, seed,
                // private key and group id in that order, and each null is bound as SQL NULL.
                SupportSQLiteStatement statement = groupDaoImpl.updateBuddyKeys.acquire();
                if (publicKey == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, publicKey);
                }
                if (seed == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, seed);
                }
                if (privateKey == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, privateKey);
                }
                if (groupId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, groupId);
                }
                groupDaoImpl.database.beginTransaction();
                // If the update throws, endTransaction() runs and the statement is released before the rethrow.
                // On success the statement is returned only by clearing inUse, and only when it is
                // the pool's own statement.
                try {
                    statement.executeUpdateDelete();
                    groupDaoImpl.database.setTransactionSuccessful();
                } catch (Throwable th) {
                    groupDaoImpl.database.endTransaction();
                    groupDaoImpl.updateBuddyKeys.release(statement);
                    throw th;
                }
                groupDaoImpl.database.endTransaction();
                SharedSQLiteStatement statementPool = groupDaoImpl.updateBuddyKeys;
                statementPool.release(statement);
                // Reached only after the transaction commits and ends, so the send follows the
                // stored keys; if the update threw, nothing is sent. Both flags are true, the same
                // call ForwardTaskRunnable makes once a group's keys are present.
                MessageSelection.sendSelectedMessages(forwardItem.groupId, true, true);
                return;
            case 1:
                GroupChatCreationActivity groupChatCreationActivity = (GroupChatCreationActivity) this.first;
                GroupRemoved groupRemoved = (GroupRemoved) this.second;
                // Member numbers are joined with ";" into one string, which is stored as the group
                // number. The user's number is looked up in the list itself.
                String members = PhoneNumberFormatter.join(";", groupChatCreationActivity.memberNumbers);
                String newGroupId = groupRemoved.groupId;
                String enteredName = groupChatCreationActivity.groupName;
                String adminNumber = UserSession.getNumber();
                String creatorNumber = UserSession.getNumber();
                Timber.v("createGroup", new Object[0]);
                // An empty name becomes "Group Chat"; a null enteredName would throw on length().
                String groupName = enteredName.length() == 0 ? "Group Chat" : enteredName;
                // A "multicast=1" marker in the name makes it a broadcast group.
                int broadcast = groupName.contains("multicast=1") ? 1 : 0;
                try {
                    // The type is fixed at 3 and encryption is off, and the admin list holds only
                    // the user's number. isMember is true only when the member list contains that
                    // number.
                    Group build = Group.newBuilder().number(members).groupId(newGroupId).groupName(groupName).isCreator(UserSession.getNumber().equals(creatorNumber)).isMember(groupChatCreationActivity.memberNumbers.contains(UserSession.getNumber())).creatorNumber(TextUtils.isEmpty(creatorNumber) ? "" : creatorNumber).adminList(adminNumber).groupType(3).isEncryptedGroup(false).isBroadcastGroup(broadcast).build();
                    // Read before insertGroup so it reflects whether the id was already stored;
                    // only a group that was new to this call triggers RequestToFetchGroupInfo.
                    boolean exists = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(newGroupId) != null;
                    ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).insertGroup(build);
                    if (!exists) {
                        EventBus.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, new GroupSelected(newGroupId));
                    }
                    Timber.i("group added " + groupName, new Object[0]);
                } catch (Exception e) {
                    // A failure while building or storing the group is printed and swallowed, so
                    // the system message and the post below still run.
                    e.printStackTrace();
                }
                // The id is the activity's groupId plus a fixed suffix, so each group has one such
                // id for its creation message.
                MessageRepository.instance.createSystemMessage(groupChatCreationActivity.groupId + "web-socket-broadcast-created", groupChatCreationActivity.groupId, JsonMessageBuilder.getJsonSystemMessageOnBroadcastGroupCreated(), System.currentTimeMillis(), (short) 0, 0);
                MainHandler.getInstance().mainHandler.post(new z2_2(groupChatCreationActivity, groupRemoved, 6));
                return;
            case 2:
                CallFrameGUIActivityAppRTC callFrameGUIActivityAppRTC = (CallFrameGUIActivityAppRTC) this.first;
                CallEventData callEventData = (CallEventData) this.second;
                boolean running = CallFrameGUIActivityAppRTC.isRunning;
                View view = callFrameGUIActivityAppRTC.findViewById(R.id.connectionStatus);
                // The event is cast to ConnectionStatusData, so any other CallEventData subtype
                // throws ClassCastException.
                boolean connected = ((ConnectionStatusData) callEventData).connected;
                Timber.i("Connected status: %s", Boolean.valueOf(connected));
                // If the connectionStatus view is missing, neither branch runs: no banner change,
                // no RTC callback and no wasConnected update.
                if (view != null && connected) {
                    view.setVisibility(View.GONE);
                    callFrameGUIActivityAppRTC.rtcClient.onConnectionRestored();
                    callFrameGUIActivityAppRTC.wasConnected = true;
                    return;
                } else if (view != null && !connected) {
                    view.setVisibility(View.VISIBLE);
                    // wasConnected makes onConnectionLost fire once per drop. It is set on restore
                    // and cleared by the first disconnected event, so the sequence connected,
                    // disconnected, disconnected gives one onConnectionRestored and one
                    // onConnectionLost.
                    if (callFrameGUIActivityAppRTC.wasConnected) {
                        callFrameGUIActivityAppRTC.wasConnected = false;
                        callFrameGUIActivityAppRTC.rtcClient.onConnectionLost();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                AsyncTask.SerialExecutor serialExecutor = (AsyncTask.SerialExecutor) this.first;
                Runnable runnable = (Runnable) this.second;
                // A null executor fails here, before the task runs.
                Objects.requireNonNull(serialExecutor);
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
        }
    }
}
