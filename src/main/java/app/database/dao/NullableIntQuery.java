/*
 * Runs a bound Room query and returns the first column of its first row as an Integer. The result
 * is null when there are no rows or when that value is SQL NULL. The cursor is closed in finally,
 * while the acquired statement is held until finalize releases it.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;


import java.util.concurrent.Callable;

public class NullableIntQuery implements Callable {
    public final MessageDao owner;
    public final RoomSQLiteQuery statement;

    public NullableIntQuery(MessageDao messageDao, RoomSQLiteQuery acquire) {
        this.owner = messageDao;
        this.statement = acquire;
    }

    @Override
    public Object call() {
        final RoomDatabase db =  owner.database;
        final RoomSQLiteQuery statement = this.statement;
        final Cursor c = DBUtil.query(db, statement, false, null);
        try {
            final Integer result;
            if (c.moveToFirst()) {
                // Testing isNull before getInt keeps a NULL value apart from a stored 0.
                if (c.isNull(0)) {
                    result = null;
                } else {
                    result = c.getInt(0);
                }
            } else {
                result = null;
            }
            return result;
        } finally {
            c.close();
        }
    }

    @Override
    public void finalize() {
        statement.release();
    }
}
