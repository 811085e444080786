/*
 * Runs one prepared query on MessageDao's database and returns the first column of every row as a
 * list of strings, for use wherever a Callable is expected.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public class StringColumnQuery implements Callable {
    public final MessageDao appDatabase;
    public final RoomSQLiteQuery statement;

    public StringColumnQuery(MessageDao appDatabase, RoomSQLiteQuery query) {
        this.appDatabase = appDatabase;
        statement = query;
    }

    @Override
    public Object call() {
        // The cursor is closed in finally after each call, but the statement is kept, so call can
        // run the same bound query more than once; the statement is released only in finalize.
        Cursor cursor = DBUtil.query(appDatabase.database, statement, false, null);
        try {
            List<String> data = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, so the query's first selected column decides the values,
                // and a NULL gives a null entry in the list.
                String column = cursor.getString(0);
                data.add(column);

            }
            return data;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        statement.release();
    }
}
