package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;

import app.db.converters.TimestampConverter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps the subscriber table. It holds one insert adapter and a set of fixed update and delete
 * statements, all built once in the constructor, plus a lookup by number.
 */
@SuppressWarnings("unchecked")
public final class SubscriberDaoImpl implements MarkerInterface2 {
    public final RoomDatabase database;

  public final i2.f_2<Subscriber> insertAdapter;

  public final i2.v_2 buddyKeyUpdate;

  public final i2.v_2 numberUpdate;

  public final i2.v_2 deleteByNumber;

  public final i2.v_2 presenceUpdate;

  public final i2.v_2 presenceStateUpdate;

  public final i2.v_2 lookupKeyUpdate;

  public final i2.v_2 deleteAll;

  public final i2.v_2 resetPresenceState;

  public final i2.v_2 resetAllPresenceState;

  public SubscriberDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new i2.f_2<Subscriber>(database) {
      @Override
      public String b() {
        // nullif(?, 0) turns an _id of 0 into NULL, so SQLite assigns a new rowid. Any other _id
        // replaces the row with that id, because OR REPLACE deletes a conflicting row before
        // inserting.
        return "INSERT OR REPLACE INTO `subscriber` (`_id`,`number`,`name`,`lookup_key`,`presencestate`,`presencenote`,`subscriberimagehash`,`last_online_time`,`isfavourite`,`buddy_public_key`,`buddy_seed`,`callerid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(m2.f_2 statement, Subscriber entity) {
        statement.y(1, entity._id);
        if (entity.number == null) {
          statement.R(2);
        } else {
          statement.k(2, entity.number);
        }
        if (entity.name == null) {
          statement.R(3);
        } else {
          statement.k(3, entity.name);
        }
        if (entity.lookUpKey == null) {
          statement.R(4);
        } else {
          statement.k(4, entity.lookUpKey);
        }
        statement.y(5, entity.presencesState);
        if (entity.presenceNote == null) {
          statement.R(6);
        } else {
          statement.k(6, entity.presenceNote);
        }
        if (entity.subscriberImageHash == null) {
          statement.R(7);
        } else {
          statement.k(7, entity.subscriberImageHash);
        }
        // lastOnlineTime goes through TimestampConverter first, and a null result takes the null
        // branch.
        final Long _tmp;
        _tmp = TimestampConverter.toTimestamp(entity.lastOnlineTime);
        if (_tmp == null) {
          statement.R(8);
        } else {
          statement.y(8, _tmp);
        }
        final int _tmp_1;
        // Stored as 1 or 0.
        _tmp_1 = entity.isFavorite ? 1 : 0;
        statement.y(9, _tmp_1);
        if (entity.buddyPublicKey == null) {
          statement.R(10);
        } else {
          statement.k(10, entity.buddyPublicKey);
        }
        if (entity.buddySeed == null) {
          statement.R(11);
        } else {
          statement.k(11, entity.buddySeed);
        }
        if (entity.callerId == null) {
          statement.R(12);
        } else {
          statement.k(12, entity.callerId);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.buddyKeyUpdate = new i2.v_2(database) {
      @Override
      public String b() {
        // Argument order is public key, then seed, then the number to match.
        final String _query = "UPDATE SUBSCRIBER SET buddy_public_key=?, buddy_seed=? WHERE number=?";
        return _query;
      }
    };
    this.numberUpdate = new i2.v_2(database) {
      @Override
      public String b() {
        // Moving a subscriber to a new number also sets subscriberimagehash to an empty string in
        // the same statement.
        final String _query = "UPDATE SUBSCRIBER SET number=?,subscriberimagehash='' WHERE number=?";
        return _query;
      }
    };
    this.deleteByNumber = new i2.v_2(database) {
      @Override
      public String b() {
        final String _query = "DELETE FROM SUBSCRIBER WHERE number=?";
        return _query;
      }
    };
    this.presenceUpdate = new i2.v_2(database) {
      @Override
      public String b() {
        // Argument order is state, note, last online time, then number.
        final String _query = "UPDATE SUBSCRIBER SET presencestate=?,presencenote=?,last_online_time=? WHERE number=?";
        return _query;
      }
    };
    this.presenceStateUpdate = new i2.v_2(database) {
      @Override
      public String b() {
        final String _query = "UPDATE SUBSCRIBER SET presencestate=? WHERE number=?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    this.lookupKeyUpdate = new i2.v_2(database) {
      @Override
      public String b() {
        // presencenote gets a single space as a literal. Only lookup_key, the image hash and the
        // number are arguments.
        final String _query = "UPDATE SUBSCRIBER SET presencenote=' ',lookup_key=?,subscriberimagehash=? WHERE number=?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.deleteAll = new i2.v_2(database) {
      @Override
      public String b() {
        // There is no WHERE clause, so every subscriber row is removed.
        final String _query = "DELETE FROM SUBSCRIBER";
        return _query;
      }
    };
    this.resetPresenceState = new i2.v_2(database) {
      @Override
      public String b() {
        // Touches every row: 1 is written whatever the number.
        final String _query = "UPDATE SUBSCRIBER SET presencestate=1";
        return _query;
      }
    };
    this.resetAllPresenceState = new i2.v_2(database) {
      @Override
      public String b() {
        // Runs the same update as resetPresenceState. SQLite matches table names and keywords
        // without regard to case.
        final String _query = "UPDATE subscriber set presencestate=1";
        return _query;
      }
    };
  }

  /**
   * Runs the full row mapping of findByNumber just to test whether a row exists.
   */
  public boolean existsByNumber(final String number) {
    return findByNumber(number) != null;
  }

  public Subscriber findByNumber(final String number) {
    // The same number is bound to both placeholders, so a match on either number or callerid
    // counts. With LIKE, % and _ in the input act as wildcards and ASCII case is ignored. When
    // several rows match and there is no ORDER BY, which row comes back is not fixed.
    final String _sql = "SELECT * FROM SUBSCRIBER WHERE number LIKE ? OR callerid LIKE ? LIMIT 1";
    final i2.s_2 _internalStatement = i2.s_2.i(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _internalStatement.R(_argIndex);
    } else {
      _internalStatement.k(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _internalStatement.R(_argIndex);
    } else {
      _internalStatement.k(_argIndex, number);
    }
    database.b();
    final Cursor cursor = l2.c_2.b(database, _internalStatement, false, null);
    try {
      final int columnIndex = l2.b_2.a(cursor, "_id");
      final int columnIndex_1 = l2.b_2.a(cursor, "number");
      final int columnIndex_2 = l2.b_2.a(cursor, "name");
      final int columnIndex_3 = l2.b_2.a(cursor, "lookup_key");
      final int columnIndex_4 = l2.b_2.a(cursor, "presencestate");
      final int columnIndex_5 = l2.b_2.a(cursor, "presencenote");
      final int columnIndex_6 = l2.b_2.a(cursor, "subscriberimagehash");
      final int columnIndex_7 = l2.b_2.a(cursor, "last_online_time");
      final int columnIndex_8 = l2.b_2.a(cursor, "isfavourite");
      final int columnIndex_9 = l2.b_2.a(cursor, "buddy_public_key");
      final int columnIndex_10 = l2.b_2.a(cursor, "buddy_seed");
      final int columnIndex_11 = l2.b_2.a(cursor, "callerid");
      final Subscriber _result;
      // Only the first row is read. No row gives null.
      if(cursor.moveToFirst()) {
        _result = new Subscriber();
        final int _tmp;
        _tmp = cursor.getInt(columnIndex);
        _result._id = _tmp;
        final String _tmp_1;
        _tmp_1 = cursor.getString(columnIndex_1);
        _result.number = _tmp_1;
        final String _tmp_2;
        _tmp_2 = cursor.getString(columnIndex_2);
        _result.name = _tmp_2;
        final String _tmp_3;
        _tmp_3 = cursor.getString(columnIndex_3);
        _result.lookUpKey = _tmp_3;
        final int _tmp_4;
        _tmp_4 = cursor.getInt(columnIndex_4);
        _result.presencesState = _tmp_4;
        final String _tmp_5;
        _tmp_5 = cursor.getString(columnIndex_5);
        _result.presenceNote = _tmp_5;
        final String _tmp_6;
        _tmp_6 = cursor.getString(columnIndex_6);
        _result.subscriberImageHash = _tmp_6;
        final Long _tmp_7;
        if (cursor.isNull(columnIndex_7)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = cursor.getLong(columnIndex_7);
        }
        _result.lastOnlineTime = TimestampConverter.toDate(_tmp_7);
        final boolean _tmp_8;
        final int _tmp_9;
        _tmp_9 = cursor.getInt(columnIndex_8);
        _tmp_8 = androidx.camera.core.d_2.Q(_tmp_9);
        _result.isFavorite = _tmp_8;
        final String _tmp_10;
        _tmp_10 = cursor.getString(columnIndex_9);
        _result.buddyPublicKey = _tmp_10;
        final String _tmp_11;
        _tmp_11 = cursor.getString(columnIndex_10);
        _result.buddySeed = _tmp_11;
        final String _tmp_12;
        _tmp_12 = cursor.getString(columnIndex_11);
        _result.callerId = _tmp_12;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike in the Callable queries, the statement here is released in finally, once per
      // lookup, right after the cursor closes.
      cursor.close();
      _internalStatement.release();
    }
  }

  public long insert(final Object o) {
    // Any argument that is not a Subscriber throws ClassCastException before the database is
    // touched.
    final Subscriber subscriber = (Subscriber) o;
    this.database.b();
    final long _result;
    this.database.a();
    this.database.j();
    try {
      // o() is reached only if the insert returns normally, while k() in finally runs either way.
      _result = insertAdapter.f(subscriber);
      this.database.o();
    } finally {
      this.database.k();
    }
    return _result;
  }
}
