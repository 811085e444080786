/*
 * Writes BurnMessageInfo rows into the burn_message_info table through Room. The constructor
 * builds one insertion adapter whose INSERT statement and bind method must agree on column order.
 * insertBurnMessages runs that adapter over a whole list and returns one row id per entity, in
 * list order.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.BurnMessageInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BurnMessageInfoDaoImpl implements BurnMessageInfoDao {
  public final RoomDatabase __db;
  /**
   * Reusable insert wrapper: Room compiles the SQL from createQuery() once and calls bind() for
   * each entity before each execution.
   */
  public final EntityInsertionAdapter<BurnMessageInfo> __insertionAdapterOfBurnMessageInfo;
  public BurnMessageInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBurnMessageInfo = new EntityInsertionAdapter<BurnMessageInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a key or unique constraint replaces the stored
        // row, so the batch does not fail.
        return "INSERT OR REPLACE INTO `burn_message_info` (`callerId`,`number`,`entry_type`,`burn_entry_time`,`burn_time`,`burn_timer_index`,`messagetype`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BurnMessageInfo value) {
        // Only the two string fields can be null, and a null binds SQL NULL. The five numeric
        // fields are bound with bindLong directly and have no null branch.
        if (value.callerId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.callerId);
        }
        if (value.number == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.number);
        }
        statement.bindLong(3, value.entryType);
        statement.bindLong(4, value.burnEntryTime);
        statement.bindLong(5, value.burnTime);
        statement.bindLong(6, value.burnTimeIndex);
        statement.bindLong(7, value.messageType);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  /**
   * The whole list is inserted in one beginTransaction()…endTransaction() span. setTransactionSuccessful() is reached only if the batch insert
   * returns, and endTransaction() runs in finally either way.
   */
  @Override
  public List<Long> insertBurnMessages(final List<BurnMessageInfo> infoList) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      List<Long> __result = __insertionAdapterOfBurnMessageInfo.insertAndReturnIdsList(infoList);
      this.__db.setTransactionSuccessful();
      return __result;
    } finally {
      this.__db.endTransaction();
    }
  }
}
