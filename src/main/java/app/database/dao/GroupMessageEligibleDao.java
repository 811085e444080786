/*
 * Writes GroupMessageEligible rows into group_message_eligible_table and returns their row ids.
 * The constructor builds one insertion adapter from an INSERT OR REPLACE statement and a bind
 * step, and insertAndReturnIds runs a whole list through that adapter inside a single transaction.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.GroupMessageEligible;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GroupMessageEligibleDao implements GroupMessageEligibleDaoBase {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<GroupMessageEligible> insertionAdapter;

  public GroupMessageEligibleDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<GroupMessageEligible>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose key clashes with an existing row replaces it instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `group_message_eligible_table` (`_id`,`callerid`,`groupid`,`eligibleCount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final 
                       SupportSQLiteStatement stmt, final GroupMessageEligible value) {
        // Parameters are 1-based and follow the column order above: _id, then callId into
        // callerid, groupId into groupid, and eligibleCount.
        stmt.bindLong(1, value._id);
        // A null string is bound as SQL NULL, because bindString does not accept null.
        if (value.callId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.callId);
        }
        if (value.groupId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupId);
        }
        stmt.bindLong(4, value.eligibleCount);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  public List<Long> insertAndReturnIds(final List<GroupMessageEligible> t) {
    // Room rejects this blocking call if a suspending transaction is active on the current thread.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final List<Long> ret__ = this.insertionAdapter.insertAndReturnIdsList(t);
      // Marks the transaction for commit; if the insert throws first, this is skipped and
      // endTransaction rolls back every row in the list.
      this.database.setTransactionSuccessful();
      return ret__;
    } finally {
      this.database.endTransaction();
    }
  }

  
}
