package app.database.dao;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.BurnTimer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BurnTimerDaoImpl implements BurnTimerDao {
  public final RoomDatabase __db;
  public final i2.f_2<BurnTimer> __insertionAdapterOfBurnTimer;
  public final i2.v_2 __preparedStmtOfDeleteByTargetQuery;
  public BurnTimerDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBurnTimer = new i2.f_2<BurnTimer>(__db) {
      @Override
      public String b() {
        // With OR REPLACE, a row that conflicts on a unique key is replaced, so inserting again
        // overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `burn_timers` (`target`,`burn_timer_selection_index`,`burn_time_millis`) VALUES (?,?,?)";
      }

      @Override
      public void d(m2.f_2 statement, BurnTimer value) {
        if (value.target == null) {
          statement.R(1);
        } else {
          statement.k(1, value.target);
        }
        statement.y(2, value.burnTimerSelectionIndex);
        statement.y(3, value.burnTimeMillis);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteByTargetQuery = new i2.v_2(__db) {
      @Override
      public String b() {
        // Removes every burn_timers row for the given target.
        final String _query = "DELETE FROM burn_timers WHERE target=?";
        return _query;
      }
    };
  }

  /**
   * The cast runs first, so a wrong argument type throws before any database call. o() is reached
   * only if the insert returns; k() always runs.
   */
  @Override
  public long insertBurnTimer(final Object o) {
    final BurnTimer timer = (BurnTimer) o;
    this.__db.b();
    this.__db.a();
    this.__db.j();
    try {
      long __result = __insertionAdapterOfBurnTimer.f(timer);
      this.__db.o();
      return __result;
    } finally {
      this.__db.k();
    }
  }
}
