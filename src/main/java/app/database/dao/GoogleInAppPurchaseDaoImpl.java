package app.database.dao;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.GoogleInAppPurchaseLog;

/**
 * Inserts, deletes and updates purchase log rows. Every write runs between the same b/a/j and o/k
 * calls.
 */
@SuppressWarnings("unchecked")
public final class GoogleInAppPurchaseDaoImpl implements GoogleInAppPurchaseDao2 {
  public final RoomDatabase database;

  public final i2.f_2<GoogleInAppPurchaseLog> insertAdapter;

  public final i2.e_2<GoogleInAppPurchaseLog> deleteAdapter;

  public final i2.e_2<GoogleInAppPurchaseLog> updateAdapter;

  public final i2.v_2 deleteByTokenStatement;

  public GoogleInAppPurchaseDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new i2.f_2<GoogleInAppPurchaseLog>(database) {
      @Override
      public String b() {
        // nullif(?, 0) writes an _id of 0 as NULL, and any other id is written as given. With OR
        // REPLACE, a row with the same key is replaced.
        return "INSERT OR REPLACE INTO `googleinapppurchase` (`_id`,`amount`,`token`,`product_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void d(m2.f_2 statement, GoogleInAppPurchaseLog value) {
        // _id is a primitive and is bound with no null branch. The nullable text fields take R
        // when null.
        statement.y(1, value._id);
        if (value.amount == null) {
          statement.R(2);
        } else {
          statement.k(2, value.amount);
        }
        if (value.token == null) {
          statement.R(3);
        } else {
          statement.k(3, value.token);
        }
        if (value.product_id == null) {
          statement.R(4);
        } else {
          statement.k(4, value.product_id);
        }
      }
    };
    this.deleteAdapter = new i2.e_2<GoogleInAppPurchaseLog>(database) {
      @Override
      public String b() {
        // Matches on _id only. The other fields of the passed log are ignored.
        return "DELETE FROM `googleinapppurchase` WHERE `_id` = ?";
      }

      @Override
      public void d(m2.f_2 statement, GoogleInAppPurchaseLog value) {
        statement.y(1, value._id);
      }
    };
    this.updateAdapter = new i2.e_2<GoogleInAppPurchaseLog>(database) {
      @Override
      public String b() {
        // OR ABORT makes a constraint clash fail the update instead of replacing a row.
        return "UPDATE OR ABORT `googleinapppurchase` SET `_id` = ?,`amount` = ?,`token` = ?,`product_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void d(m2.f_2 statement, GoogleInAppPurchaseLog value) {
        statement.y(1, value._id);
        if (value.amount == null) {
          statement.R(2);
        } else {
          statement.k(2, value.amount);
        }
        if (value.token == null) {
          statement.R(3);
        } else {
          statement.k(3, value.token);
        }
        if (value.product_id == null) {
          statement.R(4);
        } else {
          statement.k(4, value.product_id);
        }
        // _id is bound twice, to SET and to WHERE, from the same field, so an update never changes
        // the row id.
        statement.y(5, value._id);
      }
    };
    this.deleteByTokenStatement = new i2.v_2(database) {
      @Override
      public String b() {
        // Deletes every row that has the given token.
        final String _query = "DELETE FROM GOOGLEINAPPPURCHASE WHERE token =?";
        return _query;
      }
    };
  }

  @Override
  public int delete(Object entity) {
    // total starts at 0 and only ever holds the single adapter result.
    int total = 0;
    final GoogleInAppPurchaseLog value = (GoogleInAppPurchaseLog) entity;
    database.b();
    database.a();
    database.j();
    try {
      total += deleteAdapter.e(value);
      // The k() in finally runs on every path. o() is reached only when the adapter call returns
      // normally.
      database.o();
      return total;
    } finally {
      database.k();
    }
  }

  @Override
  public long insert(Object entity) {
    final GoogleInAppPurchaseLog value = (GoogleInAppPurchaseLog) entity;
    database.b();
    database.a();
    database.j();
    try {
      final long _result = insertAdapter.f(value);
      database.o();
      return _result;
    } finally {
      database.k();
    }
  }

  @Override
  public int update(Object entity) {
    int total = 0;
    final GoogleInAppPurchaseLog value = (GoogleInAppPurchaseLog) entity;
    database.b();
    database.a();
    database.j();
    try {
      total += updateAdapter.e(value);
      database.o();
      return total;
    } finally {
      database.k();
    }
  }

}
