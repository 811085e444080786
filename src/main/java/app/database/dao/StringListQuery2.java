/*
 * Runs a prepared query and collects the first column of every row as strings, in row order. The
 * cursor is closed afterwards, and the query goes back to Room's pool on finalization.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StringListQuery2 implements Callable {
  public final MessageDao dao;
  public final RoomSQLiteQuery query;

  public StringListQuery2(MessageDao dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Object call() {
    final RoomDatabase _db = dao.database;
    final Cursor _cursor = DBUtil.query(_db, query, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Only column 0 is read, so extra columns are ignored; a NULL value adds null to the list.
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
    query.release();
  }
}
