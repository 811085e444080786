/*
 * Reads one integer result: the first column of the first row, boxed as Integer. It yields null
 * when the cursor is empty or that cell is NULL, so the caller can tell "no value" apart from 0.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;


import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class FirstIntQueryAlt implements Callable {

    public final RoomSQLiteQuery statement;
    public final MessageDao database;

    public FirstIntQueryAlt(MessageDao messageDao, RoomSQLiteQuery sqlStatement) {
        this.database = messageDao;
        this.statement = sqlStatement;
    }

    @Override
    public Object call() {
        Integer n;
        Cursor query = DBUtil.query(this.database.database, this.statement, false, null);
        //noinspection TryFinallyCanBeTryWithResources
        try {
            // Either failed check falls through to the null result below. An empty cursor fails
            // the first check, and a NULL cell fails the second.
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    n = query.getInt(0);
                    return n;
                }
            }
            n = null;
            return n;
        } finally {
            query.close();
        }
    }

    @Override
    public void finalize() {
        // The bound query is handed back to Room only at finalization.
        this.statement.release();
    }
}
