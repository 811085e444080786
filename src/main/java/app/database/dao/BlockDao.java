/*
 * Persists Block rows through Room: the constructor builds two statement adapters over one
 * RoomDatabase, and insert and delete each wrap a single adapter call in their own transaction.
 * insert writes both _id and number with INSERT OR REPLACE, while delete matches on number alone,
 * so the two methods pick rows by different columns. Both take Object and cast it to Block, so any
 * other type throws ClassCastException before a transaction starts.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.Block;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BlockDao implements MultiPartMessageDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Block> __insertionAdapterOfBlock;
    public final EntityDeletionOrUpdateAdapter<Block> __deletionAdapterOfBlock;
    public BlockDao(RoomDatabase __db) {
        this.__db = __db;
        // Binds _id to the first placeholder as it is, so an _id of 0 is written as 0 rather than
        // left for SQLite to assign; a null number binds SQL NULL.
        this.__insertionAdapterOfBlock = new EntityInsertionAdapter<Block>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement stmt, final Block value) {
                stmt.bindLong(1, value._id);
                if (value.number == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.number);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `block` (`_id`,`number`) VALUES (?,?)";
            }
        };
        // Binds only number, so a delete removes every row whose number equals the entity's
        // number, whatever its _id. A null number binds NULL, and because `number = NULL` is never
        // true in SQL, nothing is deleted and the count is 0.
        this.__deletionAdapterOfBlock = new EntityDeletionOrUpdateAdapter<Block>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement stmt, final Block value) {
                if (value.number == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.number);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `block` WHERE `number` = ?";
            }
        };
        new AtomicBoolean(false);
    }


    public long insert(final Object obj) {
        final Block block = (Block) obj;
        // Throws if called from inside a Room suspending transaction, before any transaction is
        // opened here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the row just written; if this call throws,
            // setTransactionSuccessful is skipped and the finally block still ends the
            // transaction.
            final long _result = __insertionAdapterOfBlock.insertAndReturnId(block);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }


    public int delete(final Object obj) {
        final Block block = (Block) obj;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the delete throws, __db.setTransactionSuccessful() is skipped, while __db.endTransaction() in finally still runs.
            final int _result = __deletionAdapterOfBlock.handle(block) + 0;
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }

    }

}
