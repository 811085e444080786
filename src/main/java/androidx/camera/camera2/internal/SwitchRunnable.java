/*
 * Bundles several deferred jobs into one Runnable, chosen by an integer code, so that callers can
 * post any of them to an executor or handler with two untyped arguments. run() casts firstArg and
 * secondArg to the types each case expects, so a wrong pairing only fails with ClassCastException
 * when the job runs, not when it is built. The jobs pass a list to a camera object, close a
 * YUV-to-JPEG processor and its image reader, wire the notification settings screen, cap WebRTC
 * video bitrate, load chat window state from the Room database, route a local SDP, update a
 * contact's phone number and look up a contact name. Case 5 builds a case 3 instance and hands it
 * to a background executor, while case 4 and the default case post their results to the main
 * thread handler.
 */
package androidx.camera.camera2.internal;

import app.database.dao.GroupDaoImpl;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.NotificationSettingsActivity;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionManager;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.topup.TopUpLogReportActivity;

import app.call.CallManager;
import app.chat.SubscriberRepo;
import app.contactdb.ContactUnavailableCallback;
import app.contactdb.MainHandler;
import app.database.dao.ContactDaoImpl;
import app.database.dao.MessageDao;
import app.database.dao.SubscriberDaoImpl;
import app.db.converters.NetUtil;
import app.webrtc.sdp.SessionDescriptionJson;
import sdk.core.SdkHelper;
import notification.NotificationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import org.webrtc.RtpParameters;
import org.webrtc.RtpSender;
import org.webrtc.SessionDescription;

import timber.log.Timber;

/**
 * Runs one of several deferred tasks, chosen by {@link #taskType}, on the two given arguments.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Required type depends on taskType: a Camera2CameraImpl for case 0, a PeerConnectionManager
     * for case 3, a String number for case 6 and the default case, and so on.
     */
    public final Object firstArg;
    /**
     * Cast per case like firstArg; case 6 reads only index 0 of it, so it needs a list with at
     * least one element.
     */
    public final Object secondArg;
    /**
     * Values 0 through 6 each pick their own case; every other value, negative ones included,
     * falls through to the default contact-name lookup.
     */
    public final int taskType;

    /**
     * Stores the arguments without any check; a null or mistyped argument only surfaces when run()
     * casts or dereferences it.
     */
    public SwitchRunnable(Object first, Object second, int taskType) {
        this.taskType = taskType;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                Camera2CameraImpl camera = (Camera2CameraImpl) this.firstArg;
                // The raw List is passed on unchanged; its element type is not checked here.
                List captureList = (List) this.secondArg;
                try {
                    camera.E(captureList);
                } finally {
                    // endTransaction() runs in finally, so it follows E even when E throws; the exception still
                    // propagates.
                    camera.h.k();
                }
                return;
            case 1:
                c0.YuvToJpegProcessor yuvToJpegProcessor = (c0.YuvToJpegProcessor) this.firstArg;
                androidx.camera.core.w_2 imageProcessor = (androidx.camera.core.w_2) this.secondArg;
                androidx.camera.core.ImageCapture.h_2 defaults = androidx.camera.core.ImageCapture.G;
                // Below API 26 this case does nothing at all, so both the processor and the image
                // reader stay open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Reading and setting d happens under the processor's c lock, so two
                    // concurrent runs cannot both pass the check below.
                    synchronized (yuvToJpegProcessor.c) {
                        // d acts as a once-only guard here: the first run sets it, and later runs
                        // skip this whole block.
                        if (!yuvToJpegProcessor.d) {
                            yuvToJpegProcessor.d = true;
                            // Closes f immediately only when e is zero and f is non-null;
                            // otherwise this run just logs that closing waits for completion.
                            if (yuvToJpegProcessor.e == 0 && yuvToJpegProcessor.f != null) {
                                androidx.camera.core.Logger.a("YuvToJpegProcessor", "No processing in progress. Closing immediately.");
                                yuvToJpegProcessor.f.close();
                            } else {
                                androidx.camera.core.Logger.a("YuvToJpegProcessor", "close() called while processing. Will close after completion.");
                            }
                        }
                    }
                    // This step sits outside the synchronized block and runs on every call,
                    // regardless of whether the guard above was already set.
                    a0.ImageReaderProxy imageReader = imageProcessor.e;
                    if (imageReader != null) {
                        imageReader.d();
                        imageProcessor.e.close();
                    }
                }
                return;
            case 2:
                NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) this.firstArg;
                ProgressDialog progressDialog = (ProgressDialog) this.secondArg;
                // Case 2 expects the activity and a ProgressDialog that the caller shows; that
                // dialog is dismissed only at the very end.
                notificationSettingsActivity.findViewById(R.id.groupNotificationLayout).setVisibility(View.GONE);
                ProgressDialog waitDialog = new ProgressDialog(notificationSettingsActivity);
                waitDialog.setMessage(notificationSettingsActivity.getString(R.string.please_wait));
                notificationSettingsActivity.tvNotificationTone = (TextView) notificationSettingsActivity.findViewById(R.id.tvNotificationTone);
                notificationSettingsActivity.customNotificationCheckBox = (SwitchCompat) notificationSettingsActivity.findViewById(R.id.custom_notification_check_box);
                notificationSettingsActivity.tvVibrateTypeForChat = (TextView) notificationSettingsActivity.findViewById(R.id.tvVibrateTypeForChat);
                notificationSettingsActivity.tvPopupNotificationType = (TextView) notificationSettingsActivity.findViewById(R.id.tvPopupNotificationType);
                notificationSettingsActivity.tvRingTone = (TextView) notificationSettingsActivity.findViewById(R.id.tvRingTone);
                notificationSettingsActivity.tvVibrateTypeForCall = (TextView) notificationSettingsActivity.findViewById(R.id.tvVibrateTypeForCall);
                // The general settings screen hides the custom-notification target view; a
                // per-conversation screen shows it.
                if (notificationSettingsActivity.isGeneralSettings) {
                    notificationSettingsActivity.findViewById(R.id.custom_notification_target_view).setVisibility(View.GONE);
                } else {
                    notificationSettingsActivity.findViewById(R.id.custom_notification_target_view).setVisibility(View.VISIBLE);
                }
                // When custom notifications are on, the switch is checked; when off, only a
                // per-conversation screen unchecks it and resets custom settings, so on the
                // general screen the switch is left as it was.
                if (notificationSettingsActivity.isCustomNotificationEnabled) {
                    notificationSettingsActivity.customNotificationCheckBox.setChecked(true);
                } else if (!notificationSettingsActivity.isGeneralSettings) {
                    notificationSettingsActivity.customNotificationCheckBox.setChecked(false);
                    notificationSettingsActivity.resetCustomSettings();
                }
                // showNotification is called only when channelParam is null, using the activity's
                // current notificationParam and conversationId.
                if (notificationSettingsActivity.channelParam == null) {
                    NotificationHelper.instance.showNotification(notificationSettingsActivity.notificationParam, notificationSettingsActivity.conversationId);
                }
                waitDialog.dismiss();
                notificationSettingsActivity.showMessageNotificationSwitch = (SwitchCompat) notificationSettingsActivity.findViewById(R.id.show_message_notification_switch);
                notificationSettingsActivity.showGroupMessageNotificationSwitch = (SwitchCompat) notificationSettingsActivity.findViewById(R.id.show_group_message_notification_switch);
                notificationSettingsActivity.showCallNotificationSwitch = (SwitchCompat) notificationSettingsActivity.findViewById(R.id.show_call_notification_switch);
                // The three switches mirror notificationParam, which must be non-null here or this
                // line throws NullPointerException.
                notificationSettingsActivity.showMessageNotificationSwitch.setChecked(notificationSettingsActivity.notificationParam.popUpNotification);
                notificationSettingsActivity.showGroupMessageNotificationSwitch.setChecked(notificationSettingsActivity.notificationParam.isGroupNotificationEnabled);
                notificationSettingsActivity.showCallNotificationSwitch.setChecked(notificationSettingsActivity.notificationParam.isCallSoundEnable);
                // Per-conversation screens hide the reset controls; the reset click listener below
                // is still attached in both modes.
                if (!notificationSettingsActivity.isGeneralSettings) {
                    notificationSettingsActivity.findViewById(R.id.reset_layout).setVisibility(View.GONE);
                    notificationSettingsActivity.findViewById(R.id.reset_notif_text).setVisibility(View.GONE);
                }
                notificationSettingsActivity.findViewById(R.id.reset_layout).setOnClickListener(new com.elvalio.itelmobiledialer.account.MultiActionClickListener2(notificationSettingsActivity, 1));
                // updateViews() runs only after every view field above has been assigned from the
                // layout.
                notificationSettingsActivity.updateViews();
                notificationSettingsActivity.showMessageNotificationSwitch.setOnClickListener(new com.elvalio.itelmobiledialer.account.AccountOptionsClickListener(notificationSettingsActivity, 1));
                notificationSettingsActivity.showGroupMessageNotificationSwitch.setOnClickListener(new com.elvalio.itelmobiledialer.account.MultiActionClickListener(notificationSettingsActivity, 1));
                notificationSettingsActivity.showCallNotificationSwitch.setOnClickListener(new com.elvalio.itelmobiledialer.account.ActionClickListener(notificationSettingsActivity, 1));
                notificationSettingsActivity.customNotificationCheckBox.setOnClickListener(new com.elvalio.itelmobiledialer.account.ProfileActionClickListener2(notificationSettingsActivity, 0));
                // If any step above throws, this line is never reached and the caller's dialog
                // stays on screen.
                progressDialog.dismiss();
                return;
            case 3:
                PeerConnectionManager peerConnectionManager = (PeerConnectionManager) this.firstArg;
                // The value is in kilobits per second: each encoding gets bitrate * 1000 bps, e.g.
                // 512 becomes 512000. A null bitrate sets maxBitrateBps to null on every encoding.
                Integer bitrate = (Integer) this.secondArg;
                Objects.requireNonNull(peerConnectionManager);
                try {
                    if (peerConnectionManager.videoSender != null) {
                        Timber.tag("librtc_LibRTCManager").i("Requested max video bitrate: " + bitrate, new Object[0]);
                        RtpSender videoSender = peerConnectionManager.videoSender;
                        // The field is read into a local and tested again, so this warning fires
                        // only if videoSender became null between the two reads.
                        if (videoSender == null) {
                            Timber.tag("librtc_LibRTCManager").w("Sender is not ready.", new Object[0]);
                        } else {
                            RtpParameters rtpParameters = videoSender.getParameters();
                            // With no encodings there is nothing to cap, so setParameters is not
                            // called.
                            if (rtpParameters.encodings.size() == 0) {
                                Timber.tag("librtc_LibRTCManager").w("RtpParameters are not ready.", new Object[0]);
                            } else {
                                for (RtpParameters.Encoding encoding : rtpParameters.encodings) {
                                    // The same cap is written to every encoding, so simulcast
                                    // layers all share one limit.
                                    encoding.maxBitrateBps = bitrate == null ? null : Integer.valueOf(bitrate * 1000);
                                }
                                // setParameters reports failure through its boolean result; the
                                // success log below is still written after a failure.
                                if (!peerConnectionManager.videoSender.setParameters(rtpParameters)) {
                                    Timber.tag("librtc_LibRTCManager").e("RtpSender.setParameters failed.", new Object[0]);
                                }
                                Timber.tag("librtc_LibRTCManager").i("Configured max video bitrate to: " + bitrate, new Object[0]);
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                final ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.firstArg;
                ContactUnavailableCallback contactUnavailableCallback = (ContactUnavailableCallback) this.secondArg;
                // Groups fill the static ChatWindowActivity.groupInfo, which is shared by every
                // instance, plus lastOcid; one-to-one chats also work out hasBroadcast and
                // hasSubscriber.
                if (chatWindowActivity.isGroup) {
                    String groupId = chatWindowActivity.peerId;
                    ChatWindowActivity.groupInfo = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(groupId);
                    String ocidGroupId = chatWindowActivity.peerId;
                    MessageDao groupMessageDao = (MessageDao) AppDatabase.getInstance().messageDao();
                    // Takes the oldest message (ascending date, first row) flagged notification=1
                    // in this group; lastOcid becomes null when no row matches.
                    RoomSQLiteQuery groupOcidQuery = RoomSQLiteQuery.acquire("SELECT ocid from messages where notification=1 and groupid=? order by date limit 1", 1);
                    // Binding NULL makes groupid=? match no row under SQL comparison rules, so a
                    // null peerId always gives a null ocid.
                    if (ocidGroupId == null) {
                        groupOcidQuery.bindNull(1);
                    } else {
                        groupOcidQuery.bindString(1, ocidGroupId);
                    }
                    // The DAO's database is used directly with a synchronous cursor, so this case
                    // blocks whichever thread runs it.
                    groupMessageDao.database.assertNotSuspendingTransaction();
                    Cursor groupOcidCursor = DBUtil.query(groupMessageDao.database, groupOcidQuery, false, null);
                    String groupOcid;
                    // Cursor close and query release sit in finally, so the pooled RoomSQLiteQuery
                    // is returned even when reading the row throws.
                    try {
                        groupOcid = groupOcidCursor.moveToFirst() ? groupOcidCursor.getString(0) : null;
                    } finally {
                        groupOcidCursor.close();
                        groupOcidQuery.release();
                    }
                    chatWindowActivity.lastOcid = groupOcid;
                } else {
                    String contactNumber = chatWindowActivity.peerId;
                    MessageDao messageDao = (MessageDao) AppDatabase.getInstance().messageDao();
                    // For one-to-one chats, groupid is null keeps group messages from the same
                    // number out of the result.
                    RoomSQLiteQuery ocidQuery = RoomSQLiteQuery.acquire("SELECT ocid from messages where notification=1 and number=? and groupid is null order by date limit 1", 1);
                    if (contactNumber == null) {
                        ocidQuery.bindNull(1);
                    } else {
                        ocidQuery.bindString(1, contactNumber);
                    }
                    messageDao.database.assertNotSuspendingTransaction();
                    Cursor ocidCursor = DBUtil.query(messageDao.database, ocidQuery, false, null);
                    String lastOcid;
                    try {
                        lastOcid = ocidCursor.moveToFirst() ? ocidCursor.getString(0) : null;
                    } finally {
                        ocidCursor.close();
                        ocidQuery.release();
                    }
                    chatWindowActivity.lastOcid = lastOcid;
                    String broadcastNumber = chatWindowActivity.peerId;
                    MessageDao broadcastMessageDao = (MessageDao) AppDatabase.getInstance().messageDao();
                    // Unlike the ocid query, this takes the newest row (date desc) with no
                    // notification or group filter.
                    RoomSQLiteQuery broadcastQuery = RoomSQLiteQuery.acquire("SELECT broadcast_message_id from messages where number=? order by date desc limit 1", 1);
                    if (broadcastNumber == null) {
                        broadcastQuery.bindNull(1);
                    } else {
                        broadcastQuery.bindString(1, broadcastNumber);
                    }
                    broadcastMessageDao.database.assertNotSuspendingTransaction();
                    Cursor broadcastCursor = DBUtil.query(broadcastMessageDao.database, broadcastQuery, false, null);
                    String broadcastMessageId;
                    try {
                        broadcastMessageId = broadcastCursor.moveToFirst() ? broadcastCursor.getString(0) : null;
                    } finally {
                        broadcastCursor.close();
                        broadcastQuery.release();
                    }
                    // True only for a non-empty id: no rows, a NULL column or an empty string all
                    // give false.
                    chatWindowActivity.hasBroadcast = !TextUtils.isEmpty(broadcastMessageId);
                    String subscriberNumber = chatWindowActivity.peerId;
                    // hasSubscriber is true whenever findByNumber returns any non-null record for
                    // the peer number.
                    chatWindowActivity.hasSubscriber = ((SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao()).findByNumber(subscriberNumber) != null;
                }
                // isStranger is true only when isGroup, hasBroadcast, isBlocked and isHidden are
                // all false; hasSubscriber plays no part, and a group is never a stranger.
                chatWindowActivity.isStranger = (chatWindowActivity.isGroup || chatWindowActivity.hasBroadcast || chatWindowActivity.isBlocked || chatWindowActivity.isHidden) ? false : true;
                // The callback is posted to the main handler after all fields above are written,
                // so it sees the updated state.
                MainHandler.getInstance().mainHandler.post(new app.upload.MainThreadRunnable(contactUnavailableCallback, 2));
                return;
            case 5:
                CallFrameGUIActivityAppRTC callFrameGUIActivityAppRTC = (CallFrameGUIActivityAppRTC) this.firstArg;
                SessionDescription sessionDescription = (SessionDescription) this.secondArg;
                boolean running = CallFrameGUIActivityAppRTC.isRunning;
                Objects.requireNonNull(callFrameGUIActivityAppRTC);
                try {
                    // Everything after this point is inside try, so a null callManager, rtcClient
                    // or activeConnection is printed and swallowed rather than thrown.
                    Timber.i("onLocalDescription : " + sessionDescription.description, new Object[0]);
                    Objects.requireNonNull(callFrameGUIActivityAppRTC.callManager.rtcClient);
                    Objects.requireNonNull(callFrameGUIActivityAppRTC.callManager.rtcClient);
                    Timber.d("Set video maximum bitrate: 512", new Object[0]);
                    CallManager callManager = callFrameGUIActivityAppRTC.callManager;
                    PeerConnectionManager activeConnection = callManager.activeConnection;
                    Objects.requireNonNull(callManager.rtcClient);
                    // 512 is in kilobits per second, so the case 3 job sets each encoding's
                    // maxBitrateBps to 512000.
                    Integer maxBitrate = 512;
                    Objects.requireNonNull(activeConnection);
                    // The bitrate change is handed to SdkHelper.executeOnBackground rather than
                    // run inline on this thread.
                    SdkHelper.executeOnBackground(new SwitchRunnable(activeConnection, maxBitrate, 3));
                    JSONObject sdpMessage = callFrameGUIActivityAppRTC.buildSdpJson(callFrameGUIActivityAppRTC.callManager.callId, "sdp", SessionDescriptionJson.toJson(sessionDescription));
                    // A null result from buildSdpJson skips delivery without any log.
                    if (sdpMessage != null) {
                        // toString(4) pretty-prints with four-space indentation; that exact text
                        // is what gets queued or broadcast.
                        String sdpJson = sdpMessage.toString(4);
                        // Outbound calls still in INVITE, READY or 180 ringing state add the SDP
                        // to pendingSdps and sentSdps; any later state broadcasts it at once.
                        if (callFrameGUIActivityAppRTC.callManager.isOutbound) {
                            if (SIPProvider.callState == CallState.INVITE || SIPProvider.callState == CallState.READY || SIPProvider.callState == CallState._180_RING) {
                                callFrameGUIActivityAppRTC.callManager.pendingSdps.add(sdpJson);
                                callFrameGUIActivityAppRTC.callManager.sentSdps.add(sdpJson);
                                Timber.d("Saving SDP in local list: ", new Object[0]);
                            } else {
                                NetUtil.broadcastWsMessage(callFrameGUIActivityAppRTC, sdpJson);
                                Timber.i("Sending SDP in local list: ", new Object[0]);
                            }
                        } else if (callFrameGUIActivityAppRTC.callManager.isInbound) {
                            NetUtil.broadcastWsMessage(callFrameGUIActivityAppRTC, sdpJson);
                            Timber.i("Sending SDP in local list: ", new Object[0]);
                        } else {
                            // A call flagged neither outbound nor inbound only queues the SDP,
                            // without recording it in sentSdps.
                            callFrameGUIActivityAppRTC.callManager.pendingSdps.add(sdpJson);
                            Timber.d("Saving SDP in local list: ", new Object[0]);
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                String number = (String) this.firstArg;
                ArrayList callerIds = (ArrayList) this.secondArg;
                // callerIds.get(0) throws IndexOutOfBoundsException on an empty list; only the
                // first caller id is used, both here and as bind parameter 2 below.
                SubscriberRepo.addSubscriberWithCallerId(number, (String) callerIds.get(0));
                String phoneNumber = (String) callerIds.get(0);
                ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                contactDao.database.assertNotSuspendingTransaction();
                // acquire() hands out the DAO's shared prepared statement, so it must be released
                // on every path, which both the failure and success paths below do.
                SupportSQLiteStatement statement = contactDao.updatePhoneNumberStatement.acquire();
                // Parameter 1 is the number and parameter 2 is the first caller id, each bound as
                // NULL when the value is null.
                if (number == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, number);
                }
                if (phoneNumber == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, phoneNumber);
                }
                RoomDatabase database = contactDao.database;
                database.beginTransaction();
                // On failure, endTransaction() runs and the statement is released before the rethrow. On
                // success, setTransactionSuccessful() runs before endTransaction(), and the release follows below.
                try {
                    statement.executeUpdateDelete();
                    contactDao.database.setTransactionSuccessful();
                } catch (Throwable e) {
                    // The rethrown Throwable keeps its original type, so callers see the exact
                    // failure from executeUpdateDelete.
                    contactDao.database.endTransaction();
                    contactDao.updatePhoneNumberStatement.release(statement);
                    throw e;
                }
                // Reached only after setTransactionSuccessful(), so this endTransaction() commits
                // the update.
                contactDao.database.endTransaction();
                // Hands the shared statement back for reuse
                SharedSQLiteStatement sharedStatement = contactDao.updatePhoneNumberStatement;
                sharedStatement.release(statement);
                return;
            default:
                String lookupNumber = (String) this.firstArg;
                TopUpLogReportActivity.ContactNameCallback contactNameCallback = (TopUpLogReportActivity.ContactNameCallback) this.secondArg;
                int logLevel = TopUpLogReportActivity.Settings.logLevel;
                ContactDaoImpl nameDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                // The same number is bound to all three placeholders, so a match on number,
                // processed_number or phoneNumber returns that contact's name; LIMIT 1 keeps only
                // the first match.
                RoomSQLiteQuery nameQuery = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
                // With a null number every comparison is NULL in SQL, so no row matches and name
                // stays null.
                if (lookupNumber == null) {
                    nameQuery.bindNull(1);
                } else {
                    nameQuery.bindString(1, lookupNumber);
                }
                if (lookupNumber == null) {
                    nameQuery.bindNull(2);
                } else {
                    nameQuery.bindString(2, lookupNumber);
                }
                if (lookupNumber == null) {
                    nameQuery.bindNull(3);
                } else {
                    nameQuery.bindString(3, lookupNumber);
                }
                nameDao.database.assertNotSuspendingTransaction();
                Cursor nameCursor = DBUtil.query(nameDao.database, nameQuery, false, null);
                String name;
                try {
                    // No matching row, or a NULL name column, both leave name null.
                    name = nameCursor.moveToFirst() ? nameCursor.getString(0) : null;
                } finally {
                    nameCursor.close();
                    nameQuery.release();
                }
                // Posts the name, possibly null, with the callback and the looked-up number to the
                // main thread, after the cursor and query have been released.
                MainHandler.getInstance().mainHandler.post(new DeferredActionRunnable(name, contactNameCallback, lookupNumber));
                return;
        }
    }
}
