/*
 * Writes DID records into did_table through Room. The constructor builds an INSERT OR REPLACE
 * adapter that binds a DID's eleven fields in column order, and it also holds a shared DELETE
 * statement keyed by did_id. insertAll sends a whole list through the insert adapter inside a
 * single transaction and returns the row ids.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.DID;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;


public final class DidDaoImpl implements DidDao {
    public final RoomDatabase __db;
    /**
     * Holds the prepared one-parameter DELETE by did_id; a SharedSQLiteStatement is acquired and
     * released around each use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    public final EntityInsertionAdapter<DID> __insertionAdapterOfDID;

    public DidDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDID = new EntityInsertionAdapter<DID>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE turns a conflicting insert into a replacement of the existing row,
                // and the eleven column names fix the meaning of bind indexes 1 to 11.
                return "INSERT OR REPLACE INTO `did_table` (`did_id`,`didOwner`,`didNumber`,`forwardedNumber`,`expiredDate`,`VerificationStatus`,`didServiceType`,`orderDateTimestamp`,`rate`,`rejectReason`,`isAutoRenew`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DID value) {
                // Text fields bind NULL when absent, because bindString rejects null.
                if (value.didId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.didId);
                }
                if (value.didOwner == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.didOwner);
                }
                if (value.didNumber == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.didNumber);
                }
                if (value.forwardedNumber == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.forwardedNumber);
                }
                if (value.expiredDate == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.expiredDate);
                }
                if (value.verificationStatus == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.verificationStatus);
                }
                if (value.didServiceType == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.didServiceType);
                }
                // orderDateTimestamp is a plain long and is bound directly, with no conversion and
                // no null case.
                stmt.bindLong(8, value.orderDateTimestamp);
                // rate is bound as a REAL through a cast to double.
                stmt.bindDouble(9, (double) value.rate);
                if (value.rejectReason == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.rejectReason);
                }
                Boolean _tmp = value.isAutoRenew;
                // isAutoRenew is a nullable Boolean mapped to three states: null binds SQL NULL,
                // true binds 1 and false binds 0, so an unknown value stays distinct from false in
                // the table.
                Integer _tmp_1 = _tmp == null ? null : _tmp == true ? 1 : 0;
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_1.intValue());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM did_table WHERE did_id=?";
            }
        };
    }

    /**
     * The whole list goes through one beginTransaction()/setTransactionSuccessful() pair. If any row throws, setTransactionSuccessful() is skipped and endTransaction()
     * still runs in the finally block.
     */
    public List<Long> insertAll(List<DID> did) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnIdsList returns one rowid per element, in list order, so an empty
            // list gives an empty result.
            List<Long> _result = this.__insertionAdapterOfDID.insertAndReturnIdsList(did);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }
}
