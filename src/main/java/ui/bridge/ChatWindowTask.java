/*
 * Runnable used in two ways depending on mode. UiHost posts mode 0 on the UI thread to apply a
 * ChatWindowEvent to the registered ChatWindowActivity. Any other mode reads the group's member
 * flag through Room, then either broadcasts a video-conference request or posts one of two fixed
 * runnables to the main looper. stage carries the event or the group id, and limaTime carries the
 * int payload; both are fixed at construction.
 */
package ui.bridge;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.chatWindow.group.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

import app.database.dao.GroupDaoImpl;



import broadcast.LocalBroadcast;

import timber.log.Timber;

/**
 * Main-thread task. Mode 0 dispatches a {@link ChatWindowEvent} with an int value to the live
 * ChatWindowActivity; any other mode starts a group conference call for a group id, passing
 * the value on as the video status.
 */
public final class ChatWindowTask implements Runnable {

    private static final int MODE_DISPATCH_EVENT = 0;

    public final int mode;
    public final Object stage;
    /**
     * Int payload: an adapter position for the highlight and scroll events, the argument to
     * makeCallWithCheckingPermission, or the video status in the group branch.
     */
    public final int limaTime;

    public ChatWindowTask(Object stage, int limaTime, int mode) {
        this.mode = mode;
        this.stage = stage;
        this.limaTime = limaTime;
    }

    @Override
    public void run() {
        switch (mode) {
            case MODE_DISPATCH_EVENT: {
                ChatWindowEvent eventHandlerRunnable = (ChatWindowEvent) stage;
                int limaTime = this.limaTime;
                ActivityHolder full = UiHost.activity;
                // With no registered activity the event is dropped.
                if (full != null) {
                    // The cast is unchecked, so only a ChatWindowActivity may be registered in
                    // UiHost while mode-0 tasks run.
                    ChatWindowActivity chatWindowActivity = (ChatWindowActivity) full;
                    // Events are compared by identity, and any event not listed here is ignored.
                    if (eventHandlerRunnable == ChatWindowEvent.Highlight) {
                        Timber.i("ChatWindowEvent.Highlight");
                        // Highlight scrolls to the message first, then redraws that item and
                        // refreshes the whole list adapter.
                        chatWindowActivity.chatsRecyclerView.scrollToPosition(limaTime);
                        chatWindowActivity.chatsAdapter.notifyItemChanged(limaTime);
                        chatWindowActivity.chatsListAdapter.notifyDataSetChanged();
                    } else if (eventHandlerRunnable == ChatWindowEvent.UnHighlight) {
                        Timber.i("ChatWindowEvent.UnHighlight");
                        chatWindowActivity.chatsAdapter.notifyItemChanged(limaTime);
                        chatWindowActivity.chatsListAdapter.notifyDataSetChanged();
                    } else if (eventHandlerRunnable == ChatWindowEvent.MakeCallWithCheckingPermission) {
                        chatWindowActivity.makeCallWithCheckingPermission(limaTime);
                    } else if (eventHandlerRunnable == ChatWindowEvent.ScrollToPosition) {
                        // Negative positions are skipped for both scroll events.
                        if (limaTime >= 0) {
                            chatWindowActivity.chatsRecyclerView.scrollToPosition(limaTime);
                        }
                    } else if (eventHandlerRunnable == ChatWindowEvent.SmoothScrollPosition) {
                        if (limaTime >= 0) {
                            chatWindowActivity.chatsRecyclerView.smoothScrollToPosition(limaTime);
                        }
                    } else if (eventHandlerRunnable == ChatWindowEvent.MakeUnreadStart) {
                        chatWindowActivity.chatsAdapter.notifyItemChanged(limaTime);
                        chatWindowActivity.chatsListAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }

            default: {
                String groupId = (String) stage;
                // The query is run by hand. The code acquires a pooled statement with one
                // placeholder, binds the id (or NULL when the id is null) and runs it, and the
                // finally block always closes the cursor and releases the statement.
                GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().getGroupDao();
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT member FROM GROUP_TABLE WHERE groupid=?", 1);
                if (groupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, groupId);
                }
                // Throws if called inside a suspending Room transaction.
                groupDao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(groupDao.database, statement, false, null);
                int member;
                try {
                    // Reads the member column of the first row as an int. No row gives 0, which
                    // takes the else branch like any value other than 1.
                    member = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    statement.release();
                }
                if (member == 1) {
                    // The group row is loaded again here to build the Group used for the size
                    // check.
                    Group group = new Group(((GroupDaoImpl) AppDatabase.getInstance().getGroupDao()).getGroupById(groupId));
                    // The conference goes ahead only if the member count is within the SIP
                    // config's maximum, equality included; 5 members against a limit of 5 passes,
                    // 6 does not.
                    if (group.numberOfGroupMembersIncludingMyNumberAndCreatorsNumber.length <= SIPProvider.getConfig().maxConferenceCallParticipants) {
                        // The action string and the extra keys "makevideoconferencecall" and
                        // "videoStatus" must match what the receiver of this local broadcast
                        // reads.
                        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                        intent.putExtra("makevideoconferencecall", groupId);
                        intent.putExtra("videoStatus", limaTime);
                        LocalBroadcast.getInstance(AppContext.getInstance().context).sendBroadcast(intent);
                    } else {
                        // Each refusal branch posts its own prebuilt runnable to the main looper
                        // rather than running it inline.
                        new Handler(Looper.getMainLooper()).post(androidx.camera.camera2.internal.f_2.c);
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(androidx.camera.camera2.internal.e_2.c);
                }
                break;
            }
        }
    }
}
