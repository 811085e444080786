/*
 * Runs a Room query and collects the first column of each row as a string. call() opens a cursor,
 * reads index 0 of every row, and closes the cursor in a finally block. The statement is released
 * when the task is finalized.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class QueryStringsTask implements Callable<List<String>> {
    public final MessageDao database;
    public final RoomSQLiteQuery statement;
    public QueryStringsTask(MessageDao messageDao, RoomSQLiteQuery statement) {
        this.database = messageDao;
        this.statement = statement;
    }

    @Override
    public List<String> call() {
        Cursor _cursor = DBUtil.query(database.database, statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // Reads by position rather than by name, so the value must be the query's first
                // selected column.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the prepared statement to Room's pool once the task is garbage-collected.
        statement.release();
    }
}
