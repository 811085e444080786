/*
 * Room data access for the subscriber table: the constructor prepares an INSERT OR REPLACE adapter
 * and a set of reusable update and delete statements, all bound to one RoomDatabase. findByNumber
 * matches a value against either the number or the callerid column and maps the first hit into a
 * Subscriber, existsByNumber tests that lookup for null, and insert writes one Subscriber inside a
 * transaction and returns its row id. Every shown method blocks and runs on the calling thread.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;

import app.db.converters.TimestampConverter;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class SubscriberDaoImpl implements MarkerInterface2 {
    /**
     * Every adapter, statement and query in this class runs against this database.
     */
    public final RoomDatabase database;

  /**
   * Writes whole Subscriber rows; the nullif binding in its SQL decides how an _id of 0 is
   * treated.
   */
  public final EntityInsertionAdapter<Subscriber> insertAdapter;

  public final SharedSQLiteStatement buddyKeyUpdate;

  public final SharedSQLiteStatement numberUpdate;

  public final SharedSQLiteStatement deleteByNumber;

  public final SharedSQLiteStatement presenceUpdate;

  public final SharedSQLiteStatement presenceStateUpdate;

  public final SharedSQLiteStatement lookupKeyUpdate;

  public final SharedSQLiteStatement deleteAll;

  public final SharedSQLiteStatement resetPresenceState;

  public final SharedSQLiteStatement resetAllPresenceState;
  public final SharedSQLiteStatement __preparedStmtOfUpdateNameAndLookUpKey;

  public SubscriberDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Subscriber>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL so SQLite assigns a new rowid, while any other
        // _id replaces an existing row with that key, e.g. _id 7 overwrites row 7 and _id 0 adds a
        // row.
        return "INSERT OR REPLACE INTO `subscriber` (`_id`,`number`,`name`,`lookup_key`,`presencestate`,`presencenote`,`subscriberimagehash`,`last_online_time`,`isfavourite`,`buddy_public_key`,`buddy_seed`,`callerid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Subscriber entity) {
        // Placeholders are bound in the column order of the INSERT, indices 1 through 12; _id is
        // always bound as a number, so nullif sees the raw value.
        statement.bindLong(1, entity._id);
        // Each nullable string column is bound as NULL when its field is null.
        if (entity.number == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.number);
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.name);
        }
        if (entity.lookUpKey == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.lookUpKey);
        }
        statement.bindLong(5, entity.presencesState);
        if (entity.presenceNote == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.presenceNote);
        }
        if (entity.subscriberImageHash == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.subscriberImageHash);
        }
        final Long _tmp;
        // lastOnlineTime goes through TimestampConverter.toTimestamp, and a null result is stored
        // as NULL.
        _tmp = TimestampConverter.toTimestamp(entity.lastOnlineTime);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        final int _tmp_1;
        // isFavorite is stored as 1 or 0 in the isfavourite column.
        _tmp_1 = entity.isFavorite ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.buddyPublicKey == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.buddyPublicKey);
        }
        if (entity.buddySeed == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.buddySeed);
        }
        if (entity.callerId == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.callerId);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // Sets buddy_public_key and buddy_seed on rows whose number equals the third argument; the
    // caller binds all three placeholders.
    this.buddyKeyUpdate = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET buddy_public_key=?, buddy_seed=? WHERE number=?";
        return _query;
      }
    };
    this.numberUpdate = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Changes a subscriber's number and resets its subscriberimagehash in the same statement.
        final String _query = "UPDATE SUBSCRIBER SET number=?,subscriberimagehash='' WHERE number=?";
        return _query;
      }
    };
    this.deleteByNumber = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SUBSCRIBER WHERE number=?";
        return _query;
      }
    };
    this.presenceUpdate = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Presence state, presence note and last online time change together for one number.
        final String _query = "UPDATE SUBSCRIBER SET presencestate=?,presencenote=?,last_online_time=? WHERE number=?";
        return _query;
      }
    };
    this.presenceStateUpdate = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET presencestate=? WHERE number=?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    this.lookupKeyUpdate = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Besides the two bound values, this statement also overwrites presencenote with a single
        // space.
        final String _query = "UPDATE SUBSCRIBER SET presencenote=' ',lookup_key=?,subscriberimagehash=? WHERE number=?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.deleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SUBSCRIBER";
        return _query;
      }
    };
    // This statement and resetAllPresenceState both set presencestate to 1 on every row, since
    // neither has a WHERE clause.
    this.resetPresenceState = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET presencestate=1";
        return _query;
      }
    };
    this.resetAllPresenceState = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE subscriber set presencestate=1";
        return _query;
      }
    };
    // Updates name and lookup_key for one number and leaves the presence and image columns
    // untouched.
    this.__preparedStmtOfUpdateNameAndLookUpKey = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE SUBSCRIBER SET name=?, lookup_key=? WHERE number=?";
      }
    };
  }

  /**
   * Runs the full findByNumber lookup and row mapping just to test for a match, so it shares that
   * method's LIKE semantics.
   */
  public boolean existsByNumber(final String number) {
    return findByNumber(number) != null;
  }

  @Override
  public Subscriber findByNumber(final String number) {
    // LIKE makes % and _ in the argument act as wildcards and, in SQLite, ignores ASCII case;
    // LIMIT 1 keeps one match when both columns or several rows qualify.
    final String _sql = "SELECT * FROM SUBSCRIBER WHERE number LIKE ? OR callerid LIKE ? LIMIT 1";
    final RoomSQLiteQuery _internalStatement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same value is bound to both placeholders; a null number binds NULL twice, and because
    // LIKE NULL is never true, the lookup then returns null.
    if (number == null) {
      _internalStatement.bindNull(_argIndex);
    } else {
      _internalStatement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _internalStatement.bindNull(_argIndex);
    } else {
      _internalStatement.bindString(_argIndex, number);
    }
    // Room's guard that this blocking read is not made inside a suspending transaction; it runs
    // before the cursor is opened.
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, _internalStatement, false, null);
    try {
      // Column lookups come before the row check, so a table lacking any of these twelve columns
      // throws even when nothing matches.
      final int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      final int columnIndex_1 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
      final int columnIndex_2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int columnIndex_3 = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
      final int columnIndex_4 = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
      final int columnIndex_5 = CursorUtil.getColumnIndexOrThrow(cursor, "presencenote");
      final int columnIndex_6 = CursorUtil.getColumnIndexOrThrow(cursor, "subscriberimagehash");
      final int columnIndex_7 = CursorUtil.getColumnIndexOrThrow(cursor, "last_online_time");
      final int columnIndex_8 = CursorUtil.getColumnIndexOrThrow(cursor, "isfavourite");
      final int columnIndex_9 = CursorUtil.getColumnIndexOrThrow(cursor, "buddy_public_key");
      final int columnIndex_10 = CursorUtil.getColumnIndexOrThrow(cursor, "buddy_seed");
      final int columnIndex_11 = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
      final Subscriber _result;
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
        // last_online_time is read as a nullable Long so that a NULL value reaches
        // TimestampConverter.toDate as null.
        if (cursor.isNull(columnIndex_7)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = cursor.getLong(columnIndex_7);
        }
        _result.lastOnlineTime = TimestampConverter.toDate(_tmp_7);
        final boolean _tmp_8;
        final int _tmp_9;
        // isfavourite is read as an int and passed through d_2.Q into the boolean isFavorite.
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
        // No match gives null, which existsByNumber turns into false.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the acquired query is released, and both steps run even if
      // mapping throws.
      cursor.close();
      _internalStatement.release();
    }
  }

  /**
   * Accepts Object and casts it, so anything other than a Subscriber throws ClassCastException
   * before the transaction starts.
   */
  public long insert(final Object o) {
    final Subscriber subscriber = (Subscriber) o;
    this.database.assertNotSuspendingTransaction();
    final long _result;
    // The transaction wraps a single insert; ending it without the success mark rolls the insert
    // back.
    this.database.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if the insert returns normally, while endTransaction() in finally runs either way.
      _result = insertAdapter.insertAndReturnId(subscriber);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    // Returns the rowid from insertAndReturnId; for an _id of 0 this is the newly assigned key.
    return _result;
  }
}
