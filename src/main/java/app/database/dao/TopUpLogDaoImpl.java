/*
 * Writes TopUpLog entries into the topuplog table. The constructor builds an INSERT OR REPLACE
 * adapter that sends a zero _id as NULL and converts the date through TimestampConverter.
 * insertTopUpLog casts its argument and runs the adapter in one transaction, returning the written
 * row id.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.db.converters.TimestampConverter;

import com.elvalio.itelmobiledialer.appDatabase.entities.TopUpLog;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TopUpLogDaoImpl implements TopUpLogDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TopUpLog> __insertionAdapterOfTopUpLog;

  public final SharedSQLiteStatement __preparedStmtOfUpdateStatusQuery;

  public TopUpLogDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopUpLog = new EntityInsertionAdapter<TopUpLog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of 0 for _id. An entity with _id 0 binds NULL, while
        // _id 12 binds 12 and, with OR REPLACE, replaces any row it clashes with.
        return "INSERT OR REPLACE INTO `topuplog` (`_id`,`topupid`,`number`,`amount`,`status`,`date`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TopUpLog value) {
        // The bind order matches the column list: _id, topupid, number, amount, status, date.
        // number and amount are the only strings, and each binds NULL when null.
        statement.bindLong(1, value._id);
        statement.bindLong(2, value.topUpId);
        if (value.number == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.number);
        }
        if (value.amount == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.amount);
        }
        statement.bindLong(5, value.status);
        // TimestampConverter turns the date into a Long, and when that Long is null, column 6
        // binds SQL NULL instead of a number.
        final Long _tmp = TimestampConverter.toTimestamp(value.date);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfUpdateStatusQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TOPUPLOG SET status=? WHERE topupid=?";
        return _query;
      }
    };
  }

  /**
   * TopUpLogDao does not declare this method, so callers need this class's type. The cast runs
   * before any database work, so a wrong argument type throws ClassCastException before a
   * transaction opens. The insert commits only if it returns.
   */
  public long insertTopUpLog(final Object o) {
    final TopUpLog log = (TopUpLog) o;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      long __result = __insertionAdapterOfTopUpLog.insertAndReturnId(log);
      this.__db.setTransactionSuccessful();
      return __result;
    } finally {
      this.__db.endTransaction();
    }
  }
}
