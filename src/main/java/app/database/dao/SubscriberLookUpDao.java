/*
 * Stores number-to-lookup-key rows in subscriber_lookup_table through Room. The constructor
 * prepares an insertion adapter and two reusable delete statements, one clearing the table and one
 * filtered by number, all bound to the same RoomDatabase. insert runs the adapter inside its own
 * transaction and returns the new row id.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.SubscriberLookUp;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubscriberLookUpDao implements ContactDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<SubscriberLookUp> __insertionAdapterOfSubscriberLookUp;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByNumber;
    public SubscriberLookUpDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubscriberLookUp = new EntityInsertionAdapter<SubscriberLookUp>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement stmt, final SubscriberLookUp value) {
                // _id, number and lookup_key are bound in that order, and null strings become SQL
                // NULL.
                stmt.bindLong(1, value._id);
                if (value.number == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.number);
                }
                if (value.lookUpKey == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.lookUpKey);
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in place of an _id of 0, so an _id of 0 is inserted as
                // NULL. An _id of 9 keeps 9 and, through OR REPLACE, replaces any row it conflicts
                // with.
                return "INSERT OR REPLACE INTO `subscriber_lookup_table` (`_id`,`number`,`lookup_key`) VALUES (nullif(?, 0),?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite table names ignore case, so SUBSCRIBER_LOOKUP_TABLE names the same table
                // the insert writes to.
                final String _query = "DELETE FROM SUBSCRIBER_LOOKUP_TABLE";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByNumber = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A NULL number deletes nothing, because number=NULL is never true in SQL.
                final String _query = "DELETE FROM SUBSCRIBER_LOOKUP_TABLE WHERE number=?";
                return _query;
            }
        };
    }


    public long insert(final Object obj) {
        // The argument must be a SubscriberLookUp; anything else throws ClassCastException before
        // the transaction begins.
        final SubscriberLookUp lookup = (SubscriberLookUp) obj;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // __db.setTransactionSuccessful() runs only when the insert returns, while __db.endTransaction() in finally runs either way.
        try {
            final long _result = __insertionAdapterOfSubscriberLookUp.insertAndReturnId(lookup);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

}
