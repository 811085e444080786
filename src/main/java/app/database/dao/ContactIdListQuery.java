/*
 * Runs a bound Room query against ContactDaoImpl's database and collects the first column of every
 * row as a list of strings in cursor order. No rows gives an empty list. The cursor is closed in
 * finally, and the acquired statement is released only when this object is finalized.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ContactIdListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final ContactDaoImpl owner;

    public ContactIdListQuery(ContactDaoImpl contactDao, RoomSQLiteQuery acquire) {
        this.owner = contactDao;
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
