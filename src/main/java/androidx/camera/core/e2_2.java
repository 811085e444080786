/*
 * Runs one of many unrelated jobs, chosen by the task id given at construction, against a single
 * target object. The jobs cover a camera call, an upload failure notice, WebRTC description
 * handling, starting a call, chat screen updates, database writes and a count query, finishing a
 * voice recording and closing the websocket state. Each case casts the target to the type it
 * needs, so a mismatched target and id throws ClassCastException when run. Some cases post
 * follow-up work to the main handler instead of touching the UI directly. Any id without its own
 * case treats the target as a ByteBuffer for YuvConverter.
 */
package androidx.camera.core;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileHelper;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.callog.callLogDetails.UserWiseFullCallLogActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;
import com.elvalio.itelmobiledialer.dialogues.IMPopupDialog;
import com.elvalio.itelmobiledialer.email.SendEmailActivity;
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import app.account2.ContactCache;
import app.account2.PrefsStore;
import app.chat2.QuoteState;
import app.chat.MessageRepository;
import app.chat.model.CallLauncher;
import app.chatwindow.MessageSender;
import app.contactdb.MainHandler;
import app.database.dao.CallLogDaoImpl;
import app.database.dao.MessageDao;
import app.database.dao.SubscriberDaoImpl;
import app.dashboard.actions.BaseDashboardActivity;
import app.dialer.tasks.SipKeepAliveTask;
import app.message.MessageEntry;
import app.chat2.MessageSelection;
import app.chat.handlers.VoiceRecorder;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.webrtc.YuvConverter;

import timber.log.Timber;

public final class e2_2 implements Runnable {
    /**
     * Cast to a different type in each case. Its meaning depends entirely on taskId.
     */
    public final Object target;
    /**
     * Selects the switch case. The cases appear out of numeric order (5 comes after 15), which
     * does not change which case matches.
     */
    public final int taskId;


    public e2_2(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;

    }


    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                ((VideoCapture) target).H();

                break;

            case 1:

                EditProfileHelper uploadListener = (EditProfileHelper) target;
                // Shows the long upload-failure toast, then dismisses the helper's progress
                // dialog.
                Toast.makeText(uploadListener.activity, R.string.cannot_upload_nid, Toast.LENGTH_LONG).show();

                uploadListener.progressDialog.dismiss();
                break;

            case 2:

                PeerConnectionClient.SdpObserverImpl observer = (PeerConnectionClient.SdpObserverImpl) target;
                // Nothing happens once the peer connection has been cleared, so a late callback
                // after teardown is ignored.
                if (observer.client.peerConnection != null)
                {
                    if (observer.localDescription != null)
                        Timber.tag("librtc_" + PeerConnectionClient.TAG).i("onSetSuccess localSdp Type" + observer.localDescription.type);
                    // On the answering side, a local description that is now present is forwarded
                    // to the RtcCallManager, followed by a drain of queued candidates. Without
                    // one, only the remote set is logged. On the offering side, a missing remote
                    // description means the local offer was just set and is forwarded. Once the
                    // remote description exists, queued candidates are drained instead.
                    if (!observer.client.offerer) {
                        if (observer.client.peerConnection.getLocalDescription() != null)
                        {
                            Timber.tag("librtc_" + PeerConnectionClient.TAG).i("onSetSuccess Local SDP set succesfully");
                            ((RtcCallManager) observer.client.events).onLocalDescription(observer.localDescription);
                            observer.client.drainQueuedCandidates();
                        }
                        else
                        {
                            Timber.tag("librtc_" + PeerConnectionClient.TAG).i("onSetSuccess Remote SDP set succesfully");
                        }

                    } else if (observer.client.peerConnection.getRemoteDescription() == null) {
                        Timber.tag("librtc_" + PeerConnectionClient.TAG).i("onSetSuccess Local SDP set succesfully");
                        ((RtcCallManager) observer.client.events).onLocalDescription(observer.localDescription);
                    } else {
                        Timber.tag("librtc_" + PeerConnectionClient.TAG).i("onSetSuccess Remote SDP set succesfully");
                        observer.client.drainQueuedCandidates();
                    }
                }
                break;

            case 3:

                UserWiseFullCallLogActivity callLogActivity = (UserWiseFullCallLogActivity) target;
                // The number is formatted for dialing, but the subscriber lookup uses the
                // unformatted number. The fifth argument is true only when no subscriber with that
                // number exists.
                CallLauncher.startCall(callLogActivity, PhoneNumberFormatter.formatNumber(callLogActivity.number), false, false, !((SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao()).existsByNumber(callLogActivity.number), false);

                break;
            case 4:

                ((ChatWindowActivity) target).swipeRefreshLayout.setRefreshing(false);
            break;

            case 6:

                // The list is marked deleted on the current thread. Clearing the selection is
                // posted to the main handler so it runs on that handler's thread.
                ArrayList messages = (ArrayList) target;

                MessageRepository.instance.markMessagesDeleted(messages);

                MainHandler.getInstance().mainHandler.post(MessageSelection::clearSelection);

                break;

            case 7:
                ChatWindowActivity chatWindow = (ChatWindowActivity) target;
                // Closes the reply bar in three steps: hide it, empty its text, reset QuoteState
                // so no quote stays pending.
                chatWindow.replyLayout.setVisibility(View.GONE);
                chatWindow.replyText.setText("");
                QuoteState.reset();
                break;

            case 8:
                MessageEntry entry = (MessageEntry) target;
                MessageRepository.instance.addMessage(entry);

                break;

            case 9:
                BaseDashboardActivity dashboardActivity = (BaseDashboardActivity) target;
                // The shared cache is created only when none exists yet, with the dashboard
                // activity passed to its constructor. An existing cache is left as is.
                if (ContactCache.instance == null) {
                    ContactCache.instance = new ContactCache(dashboardActivity);
                }
                break;

            case 10:
                AVConferenceCallActivity av = (AVConferenceCallActivity) target;
                // Only sets the flag. Whatever reacts to an expired timer reads it elsewhere.
                av.timerExpired = true;
                break;
            case 11:
                DialPadActivity dialPad = (DialPadActivity) target;

                // The search view may not exist yet, in which case nothing is hidden.
                if (dialPad.searchView != null)
                    dialPad.searchView.setVisibility(View.GONE);

                break;
            case 12:
                IMPopupDialog popupDialog = (IMPopupDialog) target;

                MessageDao messageDao = (MessageDao) AppDatabase.getInstance().messageDao();

                String number = popupDialog.number;
                // Messages for the popup's number are marked both read and seen, as two separate
                // DAO calls.
                messageDao.markAsRead(number);
                messageDao.markAsSeen(number);


                break;
            case 13:
                SendEmailActivity send = (SendEmailActivity) target;
                Toast.makeText(send, send.getString(R.string.email_sending_failed), 
                               Toast.LENGTH_LONG)
                    .show();
                // Shows the failure toast before hiding the progress indicator.
                send.hideProgress();
                break;
            case 14:

                SipKeepAliveTask keepAliveTask = (SipKeepAliveTask) target;

                // Offer the rate-app dialog once at least five logged calls lasted longer than 4500.
                CallLogDaoImpl callLogDao = (CallLogDaoImpl) AppDatabase.getInstance().callLogDao();
                // Counts call log rows of type 0, not deleted, with a duration above the bound
                // value 4500. For example, five such rows make longCallCount 5, which passes the
                // threshold below.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) AS cnt FROM LOG WHERE duration > ? and type = 0 AND is_deleted = 0", 1);
                query.bindLong(1, 4500L);
                // Room rejects this blocking query if it runs inside a suspending transaction.
                callLogDao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(callLogDao.database, query, false, null);
                int longCallCount;
                try {
                    // An empty cursor counts as 0. The finally block closes the cursor and
                    // releases the pooled query even if reading fails.
                    longCallCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    query.release();
                }
                boolean showCallDialog = longCallCount >= 5;
                if (showCallDialog) {
                    // Even with enough long calls, the dialog task is posted only when the stored
                    // preference is true, and it defaults to false. The follow-up runs as c2_2
                    // task 6 on the main handler.
                    if (PrefsStore.getBoolean("SHOW_RATE_APP_DIALOG", false)) {
                        MainHandler.getInstance().mainHandler.post(new c2_2(keepAliveTask, 6));
                    }

                }
                break;

            case 15:

                Message signallingMessage = (Message) target;
                SDKDatabase messageDatabase = SDKDatabase.getInstance();
                // The DAO's insert result is only logged; nothing here acts on it.
                long insertedOrNot = messageDatabase.getSecondDao().insert(signallingMessage.toSDKMessageEntry());
                Timber.d("message inserted in sdk db %s", insertedOrNot);
                break;

            case 5:

                VoiceRecorder recorder = (VoiceRecorder) target;

                // The pending-stop flag is cleared before the cancel check, so a cancelled
                // recording also stops counting as pending. A cancelled recording then returns
                // without stopping or sending.
                recorder.stopPending = false;
                if (recorder.cancelled)
                {
                    return ;
                }
                // The recorder is stopped before the file is opened for metadata.
                recorder.stop();

                long duration = 0;


                // Any failure to read the duration leaves it at 0, so the recording is treated as
                // too short. The retriever is always released once it has been created.
                try {
                    final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                    boolean sourceSet = true;
                    try {
                        retriever.setDataSource(recorder.filePath);
                    }catch (IllegalArgumentException e ) {
                        e.printStackTrace();
                        sourceSet = false;
                    }
                    if (sourceSet) {
                        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // The duration metadata is in milliseconds. A missing value gives 0; a
                        // non-numeric value is caught by the outer catch and also leaves 0.
                        duration = (time != null )? Long.parseLong(time): 0;
                    }
                    } finally {
                        retriever.release();
                    }

                } catch (Exception e) {

                }




                // Recordings shorter than a second are not sent.
                if(duration<1000)
                {
                    // For example, a duration of 850 is below 1000, so c2_2 task 3 is posted to
                    // the main handler for the recorder and nothing is sent.
                    MainHandler.getInstance().mainHandler.post(new c2_2(recorder, 3));
                    return;
                }
                else
                {
                    // The duration was read from filePath, while the file sent is outputFile's
                    // absolute path.
                    MessageSender.getInstance().sendFile(recorder.outputFile.getAbsolutePath());

                }

                break;

            case 16:
                WebSocketSignallingManager webSocketSignallingManager =(WebSocketSignallingManager) this.target;
                // state is static, so the close is recorded for every user of the manager.
                // Listeners are notified only on the change to CLOSED, under the listeners lock;
                // if the state is already CLOSED, no listener is called.
                if (WebSocketSignallingManager.state != WebSocketSignallingManager.WebSocketConnectionState.CLOSED) {
                    WebSocketSignallingManager.state = WebSocketSignallingManager.WebSocketConnectionState.CLOSED;
                    synchronized (webSocketSignallingManager.listeners) {
                        for (WebSocketSignallingManager.WebSocketListener webSocketListener : webSocketSignallingManager.listeners) {
                            webSocketListener.onClose();
                        }
                    }
                }
                break;

            default:
                // Reached for every id not listed above, including 17 and above and negative ids.
                YuvConverter.a((ByteBuffer) target);
                break;
        }
    }
}
