package app.database.dao;

import androidx.room.RoomDatabase;

import app.db.converters.TimestampConverter;

import com.elvalio.itelmobiledialer.appDatabase.entities.TopUpLog;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TopUpLogDaoImpl implements TopUpLogDao {
  public final RoomDatabase __db;

  public final i2.f_2<TopUpLog> __insertionAdapterOfTopUpLog;

  public final i2.v_2 __preparedStmtOfUpdateStatusQuery;

  public TopUpLogDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopUpLog = new i2.f_2<TopUpLog>(__db) {
      @Override
      public String b() {
        // nullif turns an _id of 0 into NULL, so 0 means no id given. For example, _id 0 binds
        // NULL and _id 7 binds 7.
        return "INSERT OR REPLACE INTO `topuplog` (`_id`,`topupid`,`number`,`amount`,`status`,`date`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void d(m2.f_2 statement, TopUpLog value) {
        statement.y(1, value._id);
        statement.y(2, value.topUpId);
        if (value.number == null) {
          statement.R(3);
        } else {
          statement.k(3, value.number);
        }
        if (value.amount == null) {
          statement.R(4);
        } else {
          statement.k(4, value.amount);
        }
        statement.y(5, value.status);
        // A date that converts to null takes the other branch, so column 6 gets no timestamp.
        final Long _tmp = TimestampConverter.toTimestamp(value.date);
        if (_tmp == null) {
          statement.R(6);
        } else {
          statement.y(6, _tmp);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfUpdateStatusQuery = new i2.v_2(__db) {
      @Override
      public String b() {
        // Updates every row sharing the topupid, not just one.
        final String _query = "UPDATE TOPUPLOG SET status=? WHERE topupid=?";
        return _query;
      }
    };
  }

  /**
   * Takes Object and casts it. A non-TopUpLog argument throws ClassCastException before any
   * database call.
   */
  public long insertTopUpLog(final Object o) {
    final TopUpLog log = (TopUpLog) o;
    this.__db.b();
    this.__db.a();
    this.__db.j();
    try {
      long __result = __insertionAdapterOfTopUpLog.f(log);
      this.__db.o();
      return __result;
    } finally {
      this.__db.k();
    }
  }
}
