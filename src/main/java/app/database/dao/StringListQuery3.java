/*
 * Runs a prepared query on the MessageDao's database and collects the first column of every row as
 * a string, in cursor order. The query is kept across calls and goes back to Room's pool only in
 * finalize.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StringListQuery3 implements Callable<List<String>> {
  public final RoomSQLiteQuery statement;

  public final MessageDao messageDao;

  public StringListQuery3(MessageDao messageDao, RoomSQLiteQuery statement) {
    this.messageDao = messageDao;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    this.statement.release();
  }

  @Override
  public List<String> call() {
    final Cursor _cursor = DBUtil.query(messageDao.database, statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Only column 0 is read, so the query must put the wanted value first in its SELECT.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
