/*
 * Keeps processed numbers in subscriber_sender_entity, each with a caller id, a native-contact
 * flag, two sending status columns and a last send time. Rows are inserted in batches, and two
 * limit-bounded queries read back numbers that have no caller id and whose status column is 0, one
 * query per status column. Giving a caller id to a batch of numbers also zeroes their
 * last_send_time and removes those rows from both pending results.
 */
package app.database.dao;

import androidx.room.util.StringUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.SubscriberSenderEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SubscriberSenderDaoImpl implements SubscriberSenderDao {
  public final RoomDatabase __db;
  public final EntityInsertionAdapter<SubscriberSenderEntity> __insertionAdapterOfSubscriberSenderEntity;
  public final SharedSQLiteStatement __preparedStmtOfResetNativeContactsUpdate;
  public final SharedSQLiteStatement __preparedStmtOfResetNotInContactsUpdate;
  public final SharedSQLiteStatement __preparedStmtOfUpdateLastSendTime;
  public final SharedSQLiteStatement __preparedStmtOfMarkSubscriberSent;
  public final SharedSQLiteStatement __preparedStmtOfMarkUnSubscriberSent;
  public SubscriberSenderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriberSenderEntity = new EntityInsertionAdapter<SubscriberSenderEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `subscriber_sender_entity` (`processed_number`,`name`,`caller_id`,`is_number_in_native_db`,`subscriber_sending_status`,`un_subscriber_sending_status`,`last_send_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SubscriberSenderEntity value) {
        // Positions 1 to 7 follow the column list in createQuery(). The three strings bind NULL
        // when null, the flag becomes 1 or 0, and the two statuses and last_send_time bind as
        // longs.
        if (value.processedNumber == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.processedNumber);
        }
        if (value.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.name);
        }
        if (value.callerId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.callerId);
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp = value.isNumberInNativeContact ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, value.subscriberSendingStatus);
        statement.bindLong(6, value.unSubscriberSendingStatus);
        statement.bindLong(7, value.lastSendTime);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfResetNativeContactsUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update subscriber_sender_entity set is_number_in_native_db=0,un_subscriber_sending_status=0,subscriber_sending_status=-1,caller_id=null  where is_number_in_native_db=1 and subscriber_sending_status=1 and processed_number not in (SELECT processed_number FROM CONTACTS)";
        return _query;
      }
    };
    this.__preparedStmtOfResetNotInContactsUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update subscriber_sender_entity set is_number_in_native_db=0,subscriber_sending_status=-1,caller_id=null  where is_number_in_native_db=1 and processed_number not in (SELECT processed_number FROM CONTACTS)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastSendTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE subscriber_sender_entity set last_send_time=? where caller_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSubscriberSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE subscriber_sender_entity set subscriber_sending_status=1 where caller_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUnSubscriberSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE subscriber_sender_entity set un_subscriber_sending_status=1 where caller_id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<String> getPendingSubscriberNumbers(final int limit) {
    // A row qualifies only if caller_id is null and subscriber_sending_status is 0, so rows with
    // status 1 or -1 are skipped. SQLite treats a negative limit as no limit: limit 5 returns at
    // most 5 numbers, -1 returns every pending one, and 0 returns none.
    final String _sql = "SELECT processed_number from subscriber_sender_entity where caller_id is null and subscriber_sending_status=0 limit ?";
    // acquire gets a pooled query sized for one argument. The finally block releases it after
    // closing the cursor, which hands it back to Room on every call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      _statement.release();
    }
  }

  @Override
  public List<String> getPendingUnSubscriberNumbers(final int limit) {
    // Matches the subscriber query above but filters on un_subscriber_sending_status=0. The same
    // limit rules apply, and rows that already have a caller id are excluded.
    final String _sql = "SELECT processed_number from subscriber_sender_entity where caller_id is null and un_subscriber_sending_status=0 limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      _statement.release();
    }
  }

  /**
   * Returns one row id per entity, in list order. Because the whole list shares one transaction,
   * an exception partway through leaves none of the batch committed.
   */
  @Override
  public List<Long> insertSubscribers(final List<SubscriberSenderEntity> sender) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if the insert returns without throwing. endTransaction() in finally runs either
      // way.
      List<Long> __result = __insertionAdapterOfSubscriberSenderEntity.insertAndReturnIdsList(sender);
      this.__db.setTransactionSuccessful();
      return __result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void updateCallerIdForNumbers(final String callerId, final List<String> subscribedNumbers) {
    this.__db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the IN list needs one placeholder per number, so it
    // cannot be a shared statement. For 3 numbers it becomes UPDATE subscriber_sender_entity SET
    // caller_id=?,last_send_time=0 WHERE processed_number in (?,?,?), with callerId at argument 1.
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE subscriber_sender_entity SET caller_id=");
    _sb.append("?");
    _sb.append(",last_send_time=0 WHERE processed_number in (");
    // An empty list produces in (), which SQLite accepts and which matches no row, so the update
    // changes nothing.
    final int _inputSize = subscribedNumbers.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindString(_argIndex, callerId);
    // Numbers start at argument 2 because argument 1 holds callerId; with 3 numbers they fill 2, 3
    // and 4. A null entry binds SQL NULL, which never matches in an IN test.
    _argIndex = 2;
    for (String _item : subscribedNumbers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled before the transaction begins and runs inside it. The update is
    // committed only if executeUpdateDelete returns.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
