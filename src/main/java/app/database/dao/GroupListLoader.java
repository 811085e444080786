/*
 * Runs a prepared group query once and returns all rows as a list of DashboardShortcut entries.
 * call() opens a cursor on the message DAO's database, resolves five columns by name, copies group
 * id, name, number and notification count into each shortcut and closes the cursor on every path.
 * The query is released only when the loader is finalized.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.dashboard.DashboardShortcut;

import java.util.ArrayList;
import java.util.concurrent.Callable;


public class GroupListLoader implements Callable {
    public final MessageDao database;
    public final RoomSQLiteQuery query;

    public GroupListLoader(MessageDao messageDao, RoomSQLiteQuery sqlStatement) {
        this.database = messageDao;
        this.query = sqlStatement;
    }

    @Override
    public Object call() {
        // No in-memory cursor copy and no cancellation signal are requested.
        final Cursor callLogDao_all = DBUtil.query(this.database.database, this.query, false, null);
        try {
            int groupidColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "groupid");
            int groupnameColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "groupname");
            int numColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "number");
            int memberColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "count");
            int notiColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "notification");

            int count = callLogDao_all.getCount();
            final ArrayList<DashboardShortcut> result = new ArrayList<>(count);

            while (callLogDao_all.moveToNext()) {
                DashboardShortcut tmpEntity = new DashboardShortcut();

                tmpEntity.groupId = callLogDao_all.getString(groupidColIdx);
                // The groupname column becomes the shortcut's displayText.
                tmpEntity.displayText = callLogDao_all.getString(groupnameColIdx);
                tmpEntity.number = callLogDao_all.getString(numColIdx);
                callLogDao_all.getInt(memberColIdx);
                tmpEntity.notificationCount = callLogDao_all.getInt(notiColIdx);

                result.add(tmpEntity);
            }
            // Returned as Object through the raw Callable, so callers cast it to a list of
            // DashboardShortcut.
            return result;
        } finally {
            // Closes the cursor after a normal return and after a failed column lookup alike.
            callLogDao_all.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the query to Room when the garbage collector finalizes the loader, so call() can
        // be repeated until then.
        query.release();
    }
}
