/*
 * Stores per-target timer rows in the burn_timers table. The constructor builds an INSERT OR
 * REPLACE adapter whose bind order follows its column list. insertBurnTimer casts its argument,
 * runs the adapter in one transaction and returns the row id of the written row.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.BurnTimer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BurnTimerDaoImpl implements BurnTimerDao {
  public final RoomDatabase __db;
  /**
   * Compiled once from createQuery(); bind() fills the placeholders for each timer before the
   * insert runs.
   */
  public final EntityInsertionAdapter<BurnTimer> __insertionAdapterOfBurnTimer;
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTargetQuery;
  public BurnTimerDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBurnTimer = new EntityInsertionAdapter<BurnTimer>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a timer that clashes with a stored row on a key or unique constraint
        // replaces that row instead of raising a conflict error.
        return "INSERT OR REPLACE INTO `burn_timers` (`target`,`burn_timer_selection_index`,`burn_time_millis`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BurnTimer value) {
        if (value.target == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.target);
        }
        statement.bindLong(2, value.burnTimerSelectionIndex);
        statement.bindLong(3, value.burnTimeMillis);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteByTargetQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM burn_timers WHERE target=?";
        return _query;
      }
    };
  }

  /**
   * The cast runs first, so a wrong argument type throws before any database call. setTransactionSuccessful() is reached
   * only if the insert returns; endTransaction() always runs.
   */
  @Override
  public long insertBurnTimer(final Object o) {
    final BurnTimer timer = (BurnTimer) o;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // insertAndReturnId returns the row id of the written row, or -1 when SQLite reports that
      // the insert failed without throwing.
      long __result = __insertionAdapterOfBurnTimer.insertAndReturnId(timer);
      this.__db.setTransactionSuccessful();
      return __result;
    } finally {
      this.__db.endTransaction();
    }
  }
}
