/*
 * Runs one of two jobs chosen by the mode given at construction: mode 0 re-registers with the SIP
 * side, and any other mode recomputes the launcher badge total. The restart path broadcasts an
 * unregister request, clears SIPProvider.registered, then asks for a fresh registration. It holds
 * the DidSelectionUpdater.Companion monitor around each of the two sends. The badge path adds
 * ChatNotifier's missed-call count to a Room count of unread notification messages and posts the
 * sum to the main handler.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.BadgeUpdateRunnable;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import broadcast.LocalBroadcast;
import app.database.dao.MessageDao;
import app.components.ChatNotifier;
import app.contactdb.MainHandler;

import java.util.Objects;

import timber.log.Timber;

public final class BadgeCountRunnable implements Runnable
{
    /**
     * Shared instance for mode 0; the class keeps no state beyond mode, so one instance per mode
     * can be reused.
     */
    public static final BadgeCountRunnable restartProviderTask = new BadgeCountRunnable(0);
    public static final BadgeCountRunnable badgeUpdateTask = new BadgeCountRunnable(1);
    public final int mode;

    public BadgeCountRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run()
    {
        switch (this.mode) {
            case 0:
                // Unregister and register again so the new DID number is used
                Timber.Forest.i("newDIDNumber != oldDIDNumber restarting sipprovider");
                DidSelectionUpdater.Companion lock = DidSelectionUpdater.Companion;
                // Code that synchronizes on the same Companion object is kept out during each
                // send; the lock is released between the two sends, so the registered flag is
                // cleared outside it.
                synchronized (lock) {
                    Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    intent.putExtra("send_unregister", "");
                    LocalBroadcast.getInstance(AppContext.getInstance().context).send(intent);
                }
                // Cleared between the unregister broadcast and the registration request, so
                // registration starts with the flag false.
                SIPProvider.registered = false;
                synchronized (lock) {
                    IntentUtil.sendStartRegistration(AppContext.getInstance().context);
                }
                return;
            default:
                // Badge shows missed calls plus unread messages
                int missedCallCount = ChatNotifier.getMissedCallCount();
                StringBuilder builder = new StringBuilder();
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                Objects.requireNonNull(messageDao);
                // Counts rows whose messagetype is not 0 and whose notification flag is 1; the 0
                // passed to acquire is the number of bind arguments, since the SQL has none.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(notification) FROM messages WHERE messagetype<>0 AND notification=1", 0);
                // Room throws here if a suspending transaction is open, so this direct query must
                // not run from inside one.
                messageDao.database.assertNotSuspendingTransaction();
                // false means the cursor is not copied into memory first; null means no
                // cancellation signal.
                Cursor cursor = DBUtil.query(messageDao.database, statement, false, null);
                int count;
                try {
                    // A COUNT query yields one row; an empty cursor is treated as 0.
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    } else {
                        count = 0;
                    }
                } finally {
                    // The cursor is closed and the statement released back to Room's pool even if
                    // reading the row throws.
                    cursor.close();
                    statement.release();
                }
                // The count goes through a string and is parsed back: "0" skips parsing and leaves
                // parseInt at 0, and a parse failure also leaves 0 after logging and a toast.
                String countString = builder.append(count).append("").toString();
                int parseInt = 0;
                if (countString != null) {
                    if (!TextUtils.isEmpty(countString)) {
                        if (!countString.trim().equals("0")) {
                            try {
                                parseInt = Integer.parseInt(countString.trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showException(e);
                            }
                        }
                    }
                }
                // Example: 2 missed calls and 3 unread messages give a badge of 5.
                int total = missedCallCount + parseInt;
                MainHandler handler = MainHandler.getInstance();
                BadgeUpdateRunnable badgeUpdateRunnable = new BadgeUpdateRunnable(total);
                // BadgeUpdateRunnable is posted to the main handler, so the badge change runs on
                // the main thread whatever thread ran this task.
                handler.mainHandler.post(badgeUpdateRunnable);
                Timber.w("ShortcutBadgerApplied count: " + total);
                return;
        }
    }
}
