/*
 * Runs one of several small jobs chosen by taskType, each reading its inputs from two untyped
 * Object slots cast to the types its branch expects. The four branches report a file API error,
 * load a conference group into the call screen, queue or send an ICE candidate removal, and clean
 * up after a deleted account across messages, subscribers, groups and contacts. The cleanup branch
 * touches the database directly and sleeps, so it blocks whichever thread runs it.
 */
package app.upload;

import app.database.dao.GroupDaoImpl;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.os.Bundle;

import androidx.room.RoomDatabase;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageContentProvider;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonUserDeleteMessage;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.chat.ContactQueries;
import app.chat.GroupRepository;
import app.chat.MessageRepository;
import app.chat.SubscriberRepo;
import ui.bridge.UiHost;
import app.fileapi.callback.FileApiCallback;
import app.message.MessageEntry;
import app.db.converters.NetUtil;
import app.settings.AccountConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

import timber.log.Timber;

public final class AsyncActionTask implements Runnable {

    /**
     * Selects the branch in run: 0 reports a file error, 1 loads a conference group, 2 handles
     * removed ICE candidates, and any other value runs the deleted-account cleanup.
     */
    public final int taskType;
    /**
     * The meaning of first and second follows taskType: callback and exception, receiver and
     * bundle, call activity and candidates, or DialerService and phone number.
     */
    public final Object first;
    public final Object second;

    public AsyncActionTask(Object target, Object value, int taskType) {
        this.taskType = taskType;
        this.first = target;
        this.second = value;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                FileApiCallback fileApiCallback = (FileApiCallback) first;
                Exception e = (Exception) second;

                // Only the exception's message travels into the FileApiError; its type and stack
                // trace are dropped, and a null message is passed on as null.
                fileApiCallback.onError(new FileApiError(e.getMessage()));
                break;
            }

            case 1: {
                AVConferenceCallActivity.GroupInfoReceiver receiver = (AVConferenceCallActivity.GroupInfoReceiver) first;
                Bundle bundle = (Bundle) second;
                final AVConferenceCallActivity activity = receiver.outer;

                // The group is read from the database on the calling thread, and chatGroup is
                // assigned before runOnUiThread posts the follow-up d_2 task built with receiver
                // and 1.
                String groupId = bundle.getString("KEY_GROUP_ID");
                Group androidGroup = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(groupId);
                activity.chatGroup = new com.elvalio.itelmobiledialer.chat.chatWindow.group.Group(androidGroup);
                receiver.outer.runOnUiThread(new androidx.core.widget.d_2(receiver, 1));
                break;
            }

            case 2: {
                CallFrameGUIActivityAppRTC callActivity = (CallFrameGUIActivityAppRTC) first;
                IceCandidate[] candidates = (IceCandidate[]) second;

                Objects.requireNonNull(callActivity);

                Timber.w("onIceCandidatesRemoved removed candidates: " + Arrays.toString(candidates));

                final String method;
                method = "removedCandidates";

                try {
                    // All removed candidates go into one removedCandidates message; a null result
                    // sends and stores nothing.
                    final JSONObject jsonObject = callActivity.createJsonMessage(callActivity.session.callId, method, androidx.camera.core.impl.utils.b_2.V(candidates));
                    if (jsonObject != null) {
                        // With SIP signalling, the message is held while the call is still at
                        // INVITE, READY or _180_RING and goes into both pending lists; in any
                        // other state it is broadcast over the websocket at once.
                        if (callActivity.session.useSipSignaling) {
                            if (SIPProvider.currentCallState == CallState.INVITE || SIPProvider.currentCallState == CallState.READY || SIPProvider.currentCallState == CallState._180_RING) {
                                callActivity.session.pendingCandidates.add(jsonObject.toString(4));
                                callActivity.session.pendingSipCandidates.add(jsonObject.toString(4));
                                Timber.d("Saving remove candidate in local list: ");

                            } else {
                                NetUtil.broadcastWsMessage(callActivity, jsonObject.toString(4));
                                Timber.i("Sending remove candidate in local list: ");
                            }
                        } else if (callActivity.session.channelReady) {
                            NetUtil.broadcastWsMessage(callActivity, jsonObject.toString(4));
                            Timber.i("Sending remove candidate in local list: ");

                        } else {
                            callActivity.session.pendingCandidates.add(jsonObject.toString(4));
                            Timber.d("Saving remove candidate in local list: ");
                        }

                    }
                } catch (JSONException e) {
                    // A JSON failure is only printed; nothing is queued or sent.
                    e.printStackTrace();
                }

                break;
            }

            // Any taskType other than 0, 1 or 2 lands here, so first must be a DialerService and
            // second the deleted number.
            default: {
                DialerService self = (DialerService) first;
                final String number = (String) second;

                MessageRepository messageRepository = MessageRepository.instance;

                boolean hasUnviewed = messageRepository.hasUnviewedMessages(number);

                JsonUserDeleteMessage msg = new JsonUserDeleteMessage(number);

                // The delete notice is stored only when hasUnviewedMessages is true for this
                // number.
                if (hasUnviewed) {
                    MessageEntry me = new MessageEntry();
                    me.number = msg.getNumber();
                    me.time = System.currentTimeMillis();
                    me.isGroup = false;
                    me.groupId = "";
                    me.status = 0;
                    me.content = JsonMessageBuilder.getJsonUserDeleteMessage(msg);
                    me.type = 1;

                    // The id joins number and clock, e.g. number 555 at 1000 ms gives
                    // user-delete-message-555-ts-1000; two calls for one number in the same
                    // millisecond repeat it.
                    me.callerId = "user-delete-message-" + msg.getNumber() + "-ts-" + System.currentTimeMillis();
                    me.deliveryStatus = 3210;
                    me.filePath = null;
                    // isEncrypted is set only when AccountConfig.rechargeEnabled; otherwise the
                    // MessageEntry default stays.
                    if (AccountConfig.rechargeEnabled) {
                        me.isEncrypted = 1;
                    }

                    messageRepository.addMessage(me);
                }

                SubscriberRepo.deleteByNumber(number);

                final ArrayList<Group> androidGroups = (ArrayList<Group>) GroupRepository.getAllGroups();

                // Every group is scanned. Its member field is ';'-separated, e.g. 111;555;222 with
                // number 555 becomes [111, 222] and is passed to PhoneNumberFormatter.join with
                // ';'. ArrayList.remove drops only the first match, so a number listed twice keeps
                // one entry, and groups without it are not written.
                for (Group androidGroup : androidGroups) {

                    ArrayList<String> numbers = new ArrayList<>();
                    String[] strings = androidGroup.number.split(";");
                    for (String temp :
                            strings) {
                        numbers.add(temp);
                    }
                    if (numbers.remove(number)) {
                        Timber.i("*** found group with deleted number " + number);
                        String groupId = androidGroup.groupId;
                        String fieldUpdate = PhoneNumberFormatter.join(";", numbers.toArray(new String[numbers.size()]));
                        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                        // Room's check against a suspending transaction runs before the shared
                        // statement is acquired.
                        groupDao.database.assertNotSuspendingTransaction();
                        SupportSQLiteStatement updateStatement = groupDao.updateNumber.acquire();
                        // Parameter 1 is the new member list and parameter 2 the group id; nulls
                        // bind SQL NULL.
                        if (fieldUpdate == null) {
                            updateStatement.bindNull(1);
                        } else {
                            updateStatement.bindString(1, fieldUpdate);
                        }
                        if (groupId == null) {
                            updateStatement.bindNull(2);
                        } else {
                            updateStatement.bindString(2, groupId);
                        }
                        RoomDatabase groupDb = groupDao.database;
                        groupDb.beginTransaction();
                        // The update commits only if executeUpdateDelete returns; on an exception
                        // endTransaction rolls back, and finally always returns the statement to
                        // the shared pool so later updates can acquire it.
                        try {
                            updateStatement.executeUpdateDelete();
                            groupDao.database.setTransactionSuccessful();
                        } finally {
                            groupDao.database.endTransaction();
                            groupDao.updateNumber.release(updateStatement);
                        }

                        String leaveMessage = JsonMessageBuilder.getJsonSystemMessageOnGroupMemberRemove(number, Collections.singletonList(number));
                        // The id has no separator between group id and timestamp.
                        String msgId = "group-leave-delete-account" + androidGroup.groupId + System.currentTimeMillis();
                        messageRepository.createSystemMessage(msgId, androidGroup.groupId, leaveMessage, System.currentTimeMillis(), (short) 0, 0);
                        // One system message and one notification are produced per group that held
                        // the number, both from the same leave message.
                        self.showGroupNotification(number, JsonMessageContentProvider.getReadableMessage(leaveMessage), androidGroup.groupId);

                    }
                }

                // The processed form of the number is passed as both arguments to
                // updateContactFields and later used for the subscription.
                String processedNumber = ContactQueries.getProcessedNumberByPhone(number);
                Timber.i(" processedNumber " + processedNumber);
                ContactQueries.updateContactFields(processedNumber, processedNumber);

                if (com.koushikdutta.async.f0_2.e(number, null, 0)) {
                    UiHost.postEvent(ChatWindowEvent.ChatTargetAccountChanged);
                }
                // Waits three seconds before subscribing; an interrupt is only printed and the
                // subscription is still sent.
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                IntentUtil.sendSubscribeForNumber(self, processedNumber);

            }

        }
    }
}
