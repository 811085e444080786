package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.SubscriberSenderEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO for subscriber_sender_entity. The reset queries set subscriber_sending_status to -1, and the
 * pending query (status 0) then skips those rows.
 */
public final class SubscriberSenderDaoImpl implements SubscriberSenderDao {
  public final RoomDatabase __db;
  public final i2.f_2<SubscriberSenderEntity> __insertionAdapterOfSubscriberSenderEntity;
  public final i2.v_2 __preparedStmtOfResetNativeContactsUpdate;
  public final i2.v_2 __preparedStmtOfResetNotInContactsUpdate;
  public final i2.v_2 __preparedStmtOfUpdateLastSendTime;
  public final i2.v_2 __preparedStmtOfMarkSubscriberSent;
  public final i2.v_2 __preparedStmtOfMarkUnSubscriberSent;
  public SubscriberSenderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriberSenderEntity = new i2.f_2<SubscriberSenderEntity>(__db) {
      @Override
      public String b() {
        // Under OR REPLACE, a row that conflicts on a unique key is deleted and the new one is
        // written. The column order here fixes bind positions 1 to 7 below.
        return "INSERT OR REPLACE INTO `subscriber_sender_entity` (`processed_number`,`name`,`caller_id`,`is_number_in_native_db`,`subscriber_sending_status`,`un_subscriber_sending_status`,`last_send_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void d(m2.f_2 statement, SubscriberSenderEntity value) {
        if (value.processedNumber == null) {
          statement.R(1);
        } else {
          statement.k(1, value.processedNumber);
        }
        if (value.name == null) {
          statement.R(2);
        } else {
          statement.k(2, value.name);
        }
        if (value.callerId == null) {
          statement.R(3);
        } else {
          statement.k(3, value.callerId);
        }
        // The boolean is stored as 1 or 0 so that the is_number_in_native_db=1 tests in the reset
        // queries match it.
        final int _tmp = value.isNumberInNativeContact ? 1 : 0;
        statement.y(4, _tmp);
        statement.y(5, value.subscriberSendingStatus);
        statement.y(6, value.unSubscriberSendingStatus);
        statement.y(7, value.lastSendTime);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfResetNativeContactsUpdate = new i2.v_2(__db) {
      @Override
      public String b() {
        // Only native-flagged rows already marked subscriber-sent and now absent from CONTACTS are
        // reset. They drop out of the subscriber pending list and become pending for the
        // unsubscriber list. If CONTACTS.processed_number holds any NULL, NOT IN matches nothing.
        final String _query = "Update subscriber_sender_entity set is_number_in_native_db=0,un_subscriber_sending_status=0,subscriber_sending_status=-1,caller_id=null  where is_number_in_native_db=1 and subscriber_sending_status=1 and processed_number not in (SELECT processed_number FROM CONTACTS)";
        return _query;
      }
    };
    this.__preparedStmtOfResetNotInContactsUpdate = new i2.v_2(__db) {
      @Override
      public String b() {
        // Unlike the query above, any native-flagged row missing from CONTACTS is reset, whatever
        // its status. un_subscriber_sending_status is left as it is.
        final String _query = "Update subscriber_sender_entity set is_number_in_native_db=0,subscriber_sending_status=-1,caller_id=null  where is_number_in_native_db=1 and processed_number not in (SELECT processed_number FROM CONTACTS)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastSendTime = new i2.v_2(__db) {
      @Override
      public String b() {
        final String _query = "UPDATE subscriber_sender_entity set last_send_time=? where caller_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSubscriberSent = new i2.v_2(__db) {
      @Override
      public String b() {
        final String _query = "UPDATE subscriber_sender_entity set subscriber_sending_status=1 where caller_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUnSubscriberSent = new i2.v_2(__db) {
      @Override
      public String b() {
        final String _query = "UPDATE subscriber_sender_entity set un_subscriber_sending_status=1 where caller_id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<String> getPendingSubscriberNumbers(final int limit) {
    // Pending means no caller_id yet and status 0, so rows set to -1 by the resets are excluded. A
    // limit of 0 returns an empty list. In SQLite a negative limit means no limit.
    final String _sql = "SELECT processed_number from subscriber_sender_entity where caller_id is null and subscriber_sending_status=0 limit ?";
    final i2.s_2 _statement = i2.s_2.i(_sql, 1);
    int _argIndex = 1;
    _statement.y(_argIndex, limit);
    this.__db.b();
    final Cursor _cursor = l2.c_2.b(__db, _statement, false, null);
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
    // Same as the subscriber list but tested on un_subscriber_sending_status, so one number can be
    // pending in both lists.
    final String _sql = "SELECT processed_number from subscriber_sender_entity where caller_id is null and un_subscriber_sending_status=0 limit ?";
    final i2.s_2 _statement = i2.s_2.i(_sql, 1);
    int _argIndex = 1;
    _statement.y(_argIndex, limit);
    this.__db.b();
    final Cursor _cursor = l2.c_2.b(__db, _statement, false, null);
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
  public List<Long> insertSubscribers(final List<SubscriberSenderEntity> sender) {
    this.__db.b();
    this.__db.a();
    this.__db.j();
    try {
      // o() is reached only if the insert returns without throwing. k() in finally runs either
      // way.
      List<Long> __result = __insertionAdapterOfSubscriberSenderEntity.g(sender);
      this.__db.o();
      return __result;
    } finally {
      this.__db.k();
    }
  }

  @Override
  public void updateCallerIdForNumbers(final String callerId, final List<String> subscribedNumbers) {
    this.__db.b();
    final StringBuilder _sb = new StringBuilder();
    _sb.append("UPDATE subscriber_sender_entity SET caller_id=");
    _sb.append("?");
    // Setting caller_id also resets last_send_time to 0 for every matched number, and takes them
    // out of both pending lists.
    _sb.append(",last_send_time=0 WHERE processed_number in (");
    final int _inputSize = subscribedNumbers.size();
    androidx.camera.core.impl.utils.b_2.o(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final m2.f_2 _stmt = __db.c(_sql);
    // Position 1 is the caller id and the numbers follow from 2. For example, three numbers bind
    // at 2, 3 and 4.
    int _argIndex = 1;
    _stmt.k(_argIndex, callerId);
    _argIndex = 2;
    for (String _item : subscribedNumbers) {
      // A null entry still takes its position. NULL never matches IN, so it updates nothing.
      if (_item == null) {
        _stmt.R(_argIndex);
      } else {
        _stmt.k(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound before this sequence, so a binding failure throws before
    // a() is called.
    this.__db.a();
    this.__db.j();
    try {
      _stmt.m();
      this.__db.o();
    } finally {
      this.__db.k();
    }
  }
}
