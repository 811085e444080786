/*
 * Runs a prepared query that must return number and count columns, and returns one call shortcut
 * per row holding only the number. The cursor is closed afterwards, and the query goes back to
 * Room's pool on finalization.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.shortcuts.CallShortcut;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class NumberCountQuery implements Callable {
  public final CallLogDaoImpl dao;

  public final RoomSQLiteQuery query;

  public NumberCountQuery(CallLogDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    query.release();
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object call() {
    final RoomDatabase _db = dao.database;
    final Cursor _cursor = DBUtil.query(_db, query, false, null);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      // Both columns must exist or the lookup throws, even though only the number reaches the
      // result.
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<CallShortcut> _result = new ArrayList<CallShortcut>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallShortcut _item;
        _item = new CallShortcut();
        // A NULL number gives a shortcut with a null number.
        _item.number = _cursor.getString(_cursorIndexOfNumber);
        // the count column is read but not kept
        _cursor.getInt(_cursorIndexOfCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
