/*
 * Returns the first column of the first row as an Integer, or null when the query yields no row or
 * that cell is NULL. A single row holding 5 gives 5.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;


import java.util.concurrent.Callable;

public class FirstIntQuery implements Callable {

    public final MessageDao database;
    public final RoomSQLiteQuery statement;

    public FirstIntQuery(MessageDao messageDao, RoomSQLiteQuery sqlStatement) {
        this.database = messageDao;
        this.statement = sqlStatement;
    }

    @Override
    public Object call() {
        Integer n = null;
        Cursor cursor = DBUtil.query(database.database, statement, false, null);
        try {
            // The isNull check keeps a NULL cell from being read as a number.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                n = cursor.getInt(0);
            }
            return n;
        } finally {
            // Closed on both the return path and the exception path.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        statement.release();
    }
}
