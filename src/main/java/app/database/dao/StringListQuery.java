/*
 * Gathers the first column of every row from the MessageDao's bound Room query into a list of
 * strings, in cursor order. A query with no rows gives an empty list. The cursor is closed in
 * finally, while the acquired statement is only given back when finalize runs.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StringListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final MessageDao owner;

    public StringListQuery(MessageDao messageDao, RoomSQLiteQuery acquire) {
        this.owner = messageDao;
        this.statement = acquire;
    }

    @Override
    public Object call() {
        final Cursor c = DBUtil.query(owner.database, statement, false, null);
        try {
            final List<String> result = new ArrayList<String>(c.getCount());
            while (c.moveToNext()) {
                final String item;
                item = c.getString(0);
                result.add(item);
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
