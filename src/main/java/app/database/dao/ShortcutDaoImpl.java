/*
 * Stores shortcut rows through Room. The constructor prepares an insert adapter and a delete
 * statement against the given database. insert wraps each write in its own transaction and commits
 * only if the adapter returns.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.ShortcutEntity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ShortcutDaoImpl implements PlaceholderDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ShortcutEntity> insertAdapter;

  public final SharedSQLiteStatement deleteStatement;


  public ShortcutDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ShortcutEntity>(database) {
      @Override
      public String createQuery() {
        // No column uses nullif, so every value is bound as given; on a conflict the existing row
        // is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `shortcut_entity` (`group_id`,`number`,`shortcut_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShortcutEntity value) {
        // Each getter is checked for null and bound as NULL, since bindString does not accept
        // null.
        if (value.getGroupId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getGroupId());
        }
        if (value.getNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNumber());
        }
        if (value.getShortcutId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getShortcutId());
        }
      }
    };
    final AtomicBoolean stmt = new AtomicBoolean(false);
    final AtomicBoolean stmt_1 = new AtomicBoolean(false);
    final AtomicBoolean stmt_2 = new AtomicBoolean(false);
    final AtomicBoolean stmt_3 = new AtomicBoolean(false);
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The single placeholder takes a shortcut id, and each execution deletes every row
        // carrying it.
        final String _query = "delete from shortcut_entity where shortcut_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(Object entity) {
    final ShortcutEntity value = (ShortcutEntity) entity;
    // The finally block makes endTransaction() run whether the insert returns or throws. setTransactionSuccessful() runs only after
    // the adapter call succeeds.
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

}
