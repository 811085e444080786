/*
 * Writes SubscribedPackage rows into the `subscribed_packages` table through Room. The constructor
 * wraps the given database in an insertion adapter and a prepared statement that deletes every row
 * of that table. insert runs the adapter inside its own transaction and returns the row id. If the
 * adapter throws, endTransaction in the finally block rolls the write back.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.SubscribedPackage;


import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageHistoryTimeDaoImpl implements MessageHistoryTimeDao {
  public final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so a package whose key matches an existing row overwrites that row.
   */
  public final EntityInsertionAdapter<SubscribedPackage> insertionAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public MessageHistoryTimeDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SubscribedPackage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so that row is written without an explicit key
        // value. An _id of 7 is written as 7. The other 13 columns map to indexes 2 to 14 in list
        // order.
        return "INSERT OR REPLACE INTO `subscribed_packages` (`_id`,`package_id`,`package_name`,`package_value`,`package_activation_time`,`package_deactivation_time`,`group_id`,`thumbnail`,`valid_till`,`subtitle`,`unused_balance`,`available_minutes`,`package_type`,`unused_minutes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscribedPackage value) {
        // _id is bound as a number in every case; the nullif in the SQL is what handles the zero
        // value.
        stmt.bindLong(1, value._id);
        // Each nullable string is bound as SQL NULL when absent, because bindString does not
        // accept null.
        if (value.packageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.packageId);
        }
        if (value.packageName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.packageName);
        }
        if (value.packageValue == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packageValue);
        }
        if (value.packageActivationTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.packageActivationTime);
        }
        if (value.packageDeactivationTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.packageDeactivationTime);
        }
        if (value.groupId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.groupId);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.thumbnail);
        }
        if (value.validTill == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.validTill);
        }
        if (value.subtitle == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.subtitle);
        }
        if (value.unusedBalance == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.unusedBalance);
        }
        if (value.availableMinutes == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.availableMinutes);
        }
        if (value.packageType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.packageType);
        }
        if (value.unusedMinutes == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.unusedMinutes);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table. SUBSCRIBED_PACKAGES matches
        // `subscribed_packages` because SQLite table names ignore case.
        final String _query = "DELETE FROM SUBSCRIBED_PACKAGES";
        return _query;
      }
    };
  }

  @Override
  public long insert(SubscribedPackage subscribedPackage) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the row that was written, including one that replaced an older row.
      long result = insertionAdapter.insertAndReturnId(subscribedPackage);
      // Must come before endTransaction, otherwise the insert is rolled back.
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
    }
  }

}
