/*
 * Runs a Room query and turns each result row into a ChatFilterState holding a count, a callerId
 * and an ocid. As a Callable it can run wherever one is accepted, such as on an executor thread.
 * call() opens a cursor on the Room database held by the DAO, maps every row and closes the
 * cursor. The prepared statement is kept for repeated calls and is released only when the object
 * is finalized.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import soltaro.ChatFilterState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CallerCountQuery implements Callable<List<ChatFilterState>> {
    public final MessageDao database;
    public final RoomSQLiteQuery statement;
    public CallerCountQuery(MessageDao messageDao, RoomSQLiteQuery statement) {
        this.database = messageDao;
        this.statement = statement;
    }

    @Override
    public List<ChatFilterState> call() {
        // maybeCopy is false and no cancellation signal is passed, so the cursor is read directly
        // and the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(database.database, statement, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the result has no column of that
            // name, so the SELECT must alias its columns to exactly count, callerId and ocid.
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerId");
            final int _cursorIndexOfOcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ocid");
            // Sized from the row count, so 12 rows fill the list without regrowth; an empty result
            // returns an empty list, not null.
            final List<ChatFilterState> _result = new ArrayList<ChatFilterState>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ChatFilterState _item;
                _item = new ChatFilterState();
                _item.count = _cursor.getInt(_cursorIndexOfCount);

                final String _tmpCallerId;
                _tmpCallerId =  _cursor.getString(_cursorIndexOfCallerId);
                _item.callerId = _tmpCallerId;
                _item.ocid =  _cursor.getString(_cursorIndexOfOcid);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when a column lookup or row read throws, so the cursor is never left open.
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Hands the statement back to Room's query pool once the task is garbage-collected.
        statement.release();
    }
}
