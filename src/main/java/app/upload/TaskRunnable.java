/*
 * Runs one of several unrelated jobs chosen by mode, casting the stored target to the type that
 * mode expects: a ResponseCallback, an RtcCallManager, a MessageStatusDetailsActivity, a
 * QuoteModeFragment, a CreateGroupActivity, or for any other mode a String number. The caller has
 * to pair mode and target correctly, since a mismatch fails with ClassCastException when run
 * executes. Modes 1, 3 and 4 block the running thread with a sleep or a database query, and mode 3
 * hands its result back through the main handler.
 */
package app.upload;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.MessageStatusDetailsActivity;
import com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity;

import app.account2.UserSession;
import network.ResponseCallback;
import app.chat.SubscriberRepo;
import app.contactdb.MainHandler;
import app.database.dao.GroupDaoImpl;
import app.quote.QuoteModeFragment;
import app.tasks3.DispatchRunnable;

import timber.log.Timber;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public TaskRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ResponseCallback callback = (ResponseCallback) target;

                // Mode 0 only reports a fixed nonce-parsing failure to the callback.
                callback.onFailed("Nonce cannot be parsed for some reason");

                return;
            }
            case 1: {
                RtcCallManager cm = (RtcCallManager) target;
                Timber.w("restartNegotiationRunnable iceConnected: " + cm.negotiating + " " + "initiator: "
                        + cm.isCaller + " " + "isClosed: " + cm.closed);
                // A restart is done only on the caller side, when no negotiation is running and
                // the call is open; these early returns also skip scheduleReconnect.
                if (cm.negotiating) return;
                if (!cm.isCaller) return;
                if (cm.closed) return;

                if (!cm.closed) {
                    String channelTag = "librtc_" + cm.logTag;
                    Timber.tag(channelTag).w("restartNegotiation");

                    // The old peer connection is closed and dropped first, with connectionActive
                    // cleared, so the new one starts from reset flags.
                    if (cm.peerClient != null) {
                        cm.connectionActive = false;
                        cm.peerClient.close();
                        cm.peerClient = null;
                    }

                    cm.negotiating = false;
                    cm.remoteSdpReceived = false;

                    // Waits one second before rebuilding; closed is checked again afterwards
                    // because the call can end during the pause.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (!cm.closed) {
                        cm.peerClient = new PeerConnectionClient(cm.rtcSettings, cm, "LibRTCPCC_" + cm.roomId);
                        cm.gatherIceAndConnect(null, true);
                    }
                }

                // Reached after every restart attempt, even when closed turned true during the
                // pause.
                cm.scheduleReconnect();

                return;
            }
            case 2: {
                MessageStatusDetailsActivity activity = (MessageStatusDetailsActivity) target;
                int selectedVersion = MessageStatusDetailsActivity.selectedIndex;
                // The offset of firstPosition is its own top plus its parent's top, and the scroll
                // view is scrolled vertically to that sum.
                int selectedVersionPosition = ((View) activity.findViewById(R.id.firstPosition).getParent()).getTop() +
                        activity.findViewById(R.id.firstPosition).getTop();
                activity.scrollView.scrollTo(0, selectedVersionPosition);
                return;
            }
            case 3: {
                QuoteModeFragment mQuoteFragment = (QuoteModeFragment) target;
                String msgID = mQuoteFragment.messageId;
                // The message is loaded on this thread and, only when found, handed to a
                // DispatchRunnable in mode 1 posted to the main handler; a missing message does
                // nothing.
                Message message = AppDatabase.getInstance().messageDao().getMessageByCaller(msgID);
                if (message != null) {
                    MainHandler.getInstance().mainHandler.post(new DispatchRunnable(mQuoteFragment, message, 1));
                }
                return;
            }
            case 4: {
                CreateGroupActivity activity = (CreateGroupActivity) target;
                String groupId = activity.groupId;
                GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                // Reads the member column for this group, binding SQL NULL when groupId is null;
                // the cursor and statement are released in finally even if reading fails.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT member FROM GROUP_TABLE WHERE groupid=?", 1);
                if (groupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, groupId);
                }
                groupDao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(groupDao.database, statement, false, null);
                int member;
                try {
                    // No matching row counts as 0.
                    member = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    statement.release();
                }
                // A member value of 1 adds UserSession's username to selectedContacts unless it is
                // already there, so it is never added twice.
                if (member == 1 && !activity.selectedContacts.contains(UserSession.getUsername())) {
                    activity.selectedContacts.add(UserSession.getUsername());
                }
                return;
            }
            default: {
                // Any other mode treats target as a number string and deletes its subscriber
                // entry.
                SubscriberRepo.deleteByNumber((String) target);
            }
        }
    }
}
