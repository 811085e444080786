package app.counter;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.MessageDao;

/**
 * Counts the conversations (one per group or number) that hold unread messages, for the chat tab
 * badge. Blocking; runs off the main thread.
 */
public final class UnreadCounter {

    private UnreadCounter() {
    }

    public static int getUnreadCount() {
        MessageDao dao = AppDatabase.getInstance().messageDao();
        // Same rows as the chat list: viewable text, media and call messages.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM (SELECT IFNULL(groupid, number) FROM messages "
                + "WHERE is_im_ready_for_view = 1 AND messagetype IN (0,1,2) "
                + "GROUP BY IFNULL(groupid, number) HAVING SUM(notification) > 0)", 0);
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
