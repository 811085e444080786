/*
 * Implements the message history DAO over Room for the messageHistoryTimeline table, with the SQL
 * and row mapping written out by hand. Each write (insert, insertAll, updateToDate,
 * deleteByNumber) runs in its own transaction, which commits only if no exception escapes. The
 * list-returning reads acquire a pooled RoomSQLiteQuery and map each cursor row into a
 * ContactRecord, converting dates through DiagnosticsUtils. They then close the cursor and release
 * the query in finally. Dates are stored as nullable longs and the group flag as 1 or 0.
 */
package app.messagestore;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;


import app.support2.DiagnosticsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import entities.ContactRecord;

@SuppressWarnings("unchecked")
public final class MessageHistoryDaoImpl implements MessageHistoryDao {
  /**
   * Database on which every statement and transaction in this class runs.
   */
  public final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE statement and binds a ContactRecord's five fields into it for
   * each insert.
   */
  public final EntityInsertionAdapter<ContactRecord> __insertionAdapterOfContactRecord;

  /**
   * Reusable compiled UPDATE shared across updateToDate calls; each acquire must be paired with a
   * release so that later calls can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateToDate;

  public MessageHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactRecord = new EntityInsertionAdapter<ContactRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that conflicts on a uniqueness constraint is deleted and the new row
        // written, so inserting the same key again overwrites instead of throwing.
        return "INSERT OR REPLACE INTO `messageHistoryTimeline` (`id`,`group_or_user`,`from_date`,`to_date`,`is_group_chat`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactRecord value) {
        // Placeholders are 1-based and follow the column order of the INSERT: id, group_or_user,
        // from_date, to_date, is_group_chat.
        stmt.bindLong(1, value.id);
        if (value.groupOrUser == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupOrUser);
        }
        // Dates are converted to Long by DiagnosticsUtils.toLong; a null result is stored as SQL
        // NULL rather than as a number.
        final Long _tmp = DiagnosticsUtils.toLong(value.fromDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1 = DiagnosticsUtils.toLong(value.toDate);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // The boolean is stored as an integer: true becomes 1, false becomes 0.
        stmt.bindLong(5, value.isGroupChat ? 1L : 0L);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfUpdateToDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messageHistoryTimeline SET to_date = ? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(ContactRecord messageHistory) {
    // setTransactionSuccessful() is reached only when the insert returns without throwing; endTransaction() in finally runs either
    // way.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfContactRecord.insertAndReturnId(messageHistory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<ContactRecord> records) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records share one transaction: if any insert throws, setTransactionSuccessful is
      // skipped and none of them are committed.
      final List<Long> _result = __insertionAdapterOfContactRecord.insertAndReturnIdsList(records);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ContactRecord> getAll() {
    final String _sql = "SELECT * FROM messageHistoryTimeline";
    // The query takes no arguments; the object comes from Room's pool and is handed back by
    // release() in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of mapping the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupOrUser = CursorUtil.getColumnIndexOrThrow(_cursor, "group_or_user");
      final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "from_date");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date");
      final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group_chat");
      // The list is presized to the row count; an empty table yields an empty list, not null.
      final List<ContactRecord> _result = new ArrayList<ContactRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactRecord _item;
        _item = new ContactRecord();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // Nullable columns are tested with isNull first, so a SQL NULL date reaches
        // DiagnosticsUtils.toDate as null rather than being read as 0.
        if (_cursor.isNull(_cursorIndexOfGroupOrUser)) {
          _item.groupOrUser = null;
        } else {
          _item.groupOrUser = _cursor.getString(_cursorIndexOfGroupOrUser);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFromDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFromDate);
        }
        _item.fromDate = DiagnosticsUtils.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfToDate);
        }
        _item.toDate = DiagnosticsUtils.toDate(_tmp_1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
        _item.isGroupChat = androidx.camera.core.impl.utils.executor.a.H(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor findCursorByGroupOrUser(String id) {
    // Binding null here matches no rows, because in SQL NULL = NULL is not true.
    final String _sql = "SELECT * FROM messageHistoryTimeline WHERE group_or_user=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cursor is returned open and unread; the caller owns it and must close it.
    return __db.query(_statement, null);
  }

  @Override
  public List<String> getDistinctGroups() {
    // SQLite's DISTINCT treats all NULLs as equal, so a NULL group appears at most once in the
    // list, as null.
    final String _sql = "SELECT DISTINCT group_or_user FROM messageHistoryTimeline";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only column selected.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateToDate(String thedStatusId, long toDate) {
    __db.assertNotSuspendingTransaction();
    // Values are bound before endTransaction() in the finally block; afterwards the shared statement is handed
    // back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToDate.acquire();
    // Placeholder 1 is the new to_date and placeholder 2 the id matched in WHERE; a null id
    // updates nothing, since id = NULL is never true.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, toDate);
    _argIndex = 2;
    if (thedStatusId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, thedStatusId);
    }
    __db.beginTransaction();
    try {
      // If no row matches, nothing changes and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // hand the shared statement back
      __preparedStmtOfUpdateToDate.release(_stmt);
    }
  }

  @Override
  public List<ContactRecord> getLatestPerGroup() {
    // Returns one row per group_or_user, with NULLs forming one group: the row with the greatest
    // to_date (SQLite takes the bare columns from the row that MAX picks).
    final String _sql = "SELECT *, MAX(to_date) FROM messageHistoryTimeline group by group_or_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The extra MAX(to_date) column is never read; only the five table columns are mapped. For
      // rows (A,100), (A,200) and (B,50), the list holds A's row with 200 and B's row with 50.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupOrUser = CursorUtil.getColumnIndexOrThrow(_cursor, "group_or_user");
      final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "from_date");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date");
      final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group_chat");
      final List<ContactRecord> _result = new ArrayList<ContactRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactRecord _item;
        _item = new ContactRecord();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfGroupOrUser)) {
          _item.groupOrUser = null;
        } else {
          _item.groupOrUser = _cursor.getString(_cursorIndexOfGroupOrUser);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFromDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFromDate);
        }
        _item.fromDate = DiagnosticsUtils.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfToDate);
        }
        _item.toDate = DiagnosticsUtils.toDate(_tmp_1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
        _item.isGroupChat = androidx.camera.core.impl.utils.executor.a.H(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Forgets the history span of a cleared chat. */
  @Override
  public void deleteByNumber(String groupOrUser) {
    __db.assertNotSuspendingTransaction();
    // A fresh statement is compiled on each call, unlike the shared one in updateToDate, and it is
    // closed in finally.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM messageHistoryTimeline WHERE group_or_user=?");
    // A null groupOrUser deletes nothing, since group_or_user = NULL is never true.
    if (groupOrUser == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, groupOrUser);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // A failure while closing is swallowed, so it cannot replace the result of the delete or an
      // exception already propagating.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }
}
