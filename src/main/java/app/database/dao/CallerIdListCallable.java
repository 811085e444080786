/*
 * Runs a Room query against MessageDao's database and maps each result row to a ChatFilterState
 * holding a count, a caller id and an ocid, keeping cursor order. The cursor is closed at the end
 * of every call, but the query is released only when the callable is finalized, so the same
 * instance can be called more than once until then.
 */
package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import soltaro.ChatFilterState;

public class CallerIdListCallable implements Callable {
    public final RoomSQLiteQuery query;

    public final MessageDao database;

    public CallerIdListCallable(MessageDao database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public ArrayList<ChatFilterState> call() {
        final Cursor _cursor = DBUtil.query(database.database, query, false, null);
        try {
            // The query must return columns named count, callerId and ocid. If one is missing,
            // getColumnIndexOrThrow throws before any row is read.
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerId");
            final int _cursorIndexOfOCID = CursorUtil.getColumnIndexOrThrow(_cursor, "ocid");
            final ArrayList<ChatFilterState> _result = new ArrayList<ChatFilterState>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatFilterState _item;
                _item = new ChatFilterState();
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.count = _tmpCount;
                final String _tmpCallerId;
                _tmpCallerId = _cursor.getString(_cursorIndexOfCallerId);
                // A NULL callerId throws here and aborts the whole list, whereas ocid is stored
                // even when it is NULL.
                Intrinsics.checkNotNullParameter(_tmpCallerId, "<set-?>");
                _item.callerId = _tmpCallerId;
                final String _tmpOcid;
                _tmpOcid = _cursor.getString(_cursorIndexOfOCID);
                _item.ocid = _tmpOcid;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        query.release();
    }
}
