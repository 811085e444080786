/*
 * Writes purchase log rows to one table through Room adapters, and each insert, update or delete
 * runs inside its own transaction. The constructor prepares every statement against the database
 * it is given. The public methods cast the incoming object to a purchase log, open a transaction,
 * hand the value to the matching adapter and commit only if that adapter returns.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.GoogleInAppPurchaseLog;

@SuppressWarnings("unchecked")
public final class GoogleInAppPurchaseDaoImpl implements GoogleInAppPurchaseDao2 {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<GoogleInAppPurchaseLog> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<GoogleInAppPurchaseLog> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<GoogleInAppPurchaseLog> updateAdapter;

  public final SharedSQLiteStatement deleteByTokenStatement;

  public GoogleInAppPurchaseDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<GoogleInAppPurchaseLog>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so SQLite assigns a new row id; for example, id
        // 0 inserts a fresh row while id 7 replaces any row whose key is 7.
        return "INSERT OR REPLACE INTO `googleinapppurchase` (`_id`,`amount`,`token`,`product_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GoogleInAppPurchaseLog value) {
        statement.bindLong(1, value._id);
        // Text fields are bound as NULL explicitly when absent, since bindString does not accept
        // null.
        if (value.amount == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.amount);
        }
        if (value.token == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.token);
        }
        if (value.product_id == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.product_id);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<GoogleInAppPurchaseLog>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `googleinapppurchase` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GoogleInAppPurchaseLog value) {
        statement.bindLong(1, value._id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<GoogleInAppPurchaseLog>(database) {
      @Override
      public String createQuery() {
        // The id fills both the SET list and the WHERE clause, so the row is matched and rewritten
        // under the same key; ABORT fails the statement on a constraint conflict instead of
        // replacing.
        return "UPDATE OR ABORT `googleinapppurchase` SET `_id` = ?,`amount` = ?,`token` = ?,`product_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GoogleInAppPurchaseLog value) {
        statement.bindLong(1, value._id);
        if (value.amount == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.amount);
        }
        if (value.token == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.token);
        }
        if (value.product_id == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.product_id);
        }
        statement.bindLong(5, value._id);
      }
    };
    this.deleteByTokenStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The one placeholder takes a token, and each execution removes every row with that token.
        final String _query = "DELETE FROM GOOGLEINAPPPURCHASE WHERE token =?";
        return _query;
      }
    };
  }

  @Override
  public int delete(Object entity) {
    int total = 0;
    final GoogleInAppPurchaseLog value = (GoogleInAppPurchaseLog) entity;
    // Rejects a call made from inside a suspending transaction before opening a blocking one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      total += deleteAdapter.handle(value);
      // The endTransaction() in finally runs on every path. setTransactionSuccessful() is reached only when the adapter call returns
      // normally.
      database.setTransactionSuccessful();
      return total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(Object entity) {
    final GoogleInAppPurchaseLog value = (GoogleInAppPurchaseLog) entity;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertAdapter.insertAndReturnId(value);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(Object entity) {
    int total = 0;
    final GoogleInAppPurchaseLog value = (GoogleInAppPurchaseLog) entity;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      total += updateAdapter.handle(value);
      database.setTransactionSuccessful();
      return total;
    } finally {
      database.endTransaction();
    }
  }

}
