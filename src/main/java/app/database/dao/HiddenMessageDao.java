/*
 * Writes batches of HiddenMessage rows into the hidden_message table through Room. The constructor
 * prepares one insertion adapter, and insertAll pushes a whole list through it inside a single
 * transaction and returns the new row ids.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.HiddenMessage;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HiddenMessageDao implements DataAccessMarker {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<HiddenMessage> __insertionAdapterOfHiddenMessage;
    public HiddenMessageDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHiddenMessage = new EntityInsertionAdapter<HiddenMessage>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement stmt, final HiddenMessage value) {
                // Six placeholders are bound in column order: _id, number, groupid, is_encrypted,
                // pin_code, is_group_chat. Null strings become SQL NULL, and the two booleans are
                // stored as 1 or 0; for example, isEncrypted true binds 1.
                stmt.bindLong(1, value._id);
                if (value.number == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.number);
                }
                if (value.groupId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.groupId);
                }
                final int _tmp = value.isEncrypted ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.pin_code == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.pin_code);
                }
                final int _tmp_1 = value.isGroupChat ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an _id of 0 into NULL, so an entity with id 0 is inserted
                // with NULL in _id. A non-zero _id such as 12 is kept and, through OR REPLACE,
                // replaces any row it conflicts with.
                return "INSERT OR REPLACE INTO `hidden_message` (`_id`,`number`,`groupid`,`is_encrypted`,`pin_code`,`is_group_chat`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }


    /**
     * Returns one row id per message, in list order; an empty list yields an empty result.
     */
    public List<Long> insertAll(final List<HiddenMessage> messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes through one adapter call, so __db.setTransactionSuccessful() runs only if every message
            // is written. __db.endTransaction() runs regardless.
            final List<Long> _result = __insertionAdapterOfHiddenMessage.insertAndReturnIdsList(messages);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }


}
