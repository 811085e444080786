/*
 * Runs a bound Room query against the contact DAO's database and returns the first column of each
 * row as a list of strings, for use as a Callable.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ConversationNumberListQuery implements Callable<List<String>> {
  public final ContactDaoImpl database;

  public final RoomSQLiteQuery query;

  public ConversationNumberListQuery(ContactDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public List<String> call() {
    // The cursor is opened with no copy and no cancellation signal. The finally block closes it
    // even when a read throws, so an exception does not leave the cursor open.
    final Cursor _cursor = DBUtil.query(database.database, query, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * The query stays bound after call() so it can run again. It goes back to Room only when this
   * object is finalized.
   */
  @Override
  public void finalize() {
    query.release();
  }
}
