/*
 * Stores and reads per-target notification settings in the custom_notification_param table through
 * Room. The constructor prepares two statement adapters over the shared RoomDatabase: an INSERT OR
 * REPLACE writer and an UPDATE keyed by target. insert and update each run their adapter inside
 * their own transaction. findByTarget runs a pooled one-argument SELECT and maps at most one row
 * back into a CustomNotificationParam. The bind methods and the cursor reads use the same ten
 * column names, so a column added to one has to be added to the others.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;


import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;

import java.util.concurrent.atomic.AtomicBoolean;


public final class CustomNotificationParamDaoImpl implements CustomNotificationParamDao {
    /**
     * This is the database that every adapter and query in this DAO is bound to, and transactions
     * are begun and ended on it.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<CustomNotificationParam> __insertionAdapterOfCustomNotificationParam;
    public final EntityDeletionOrUpdateAdapter<CustomNotificationParam> __updateAdapterOfCustomNotificationParam;
    public CustomNotificationParamDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCustomNotificationParam = new EntityInsertionAdapter<CustomNotificationParam>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique or primary key is deleted and
                // the new one inserted, so insert also works as an upsert; the ten columns listed
                // here fix the order of bind indexes 1 to 10.
                return "INSERT OR REPLACE INTO `custom_notification_param` (`target`,`call_ring_tone`,`call_vibration`,`popup_notification`,`message_ring_tone`,`message_vibration`,`notification_id`,`custom_notification_enable`,`group_notification_allowed`,`call_sound`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomNotificationParam value) {
                // Each nullable String is bound as SQL NULL when absent, because bindString does
                // not accept null.
                if (value.target == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.target);
                }
                if (value.callRingTone == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.callRingTone);
                }
                // Vibration modes are ints widened to long for bindLong.
                stmt.bindLong(3, (long) value.callVibrationMode);
                // Booleans are stored as 1 or 0; for example, popUpNotification true binds 1L, and
                // findByTarget reads these columns back as ints.
                stmt.bindLong(4, value.popUpNotification ? 1L : 0L);
                if (value.messageRingTone == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.messageRingTone);
                }
                stmt.bindLong(6, (long) value.messageVibrationMode);
                if (value.notificationChannelID == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.notificationChannelID);
                }
                stmt.bindLong(8, value.isCustomNotificationEnable ? 1L : 0L);
                stmt.bindLong(9, value.isGroupNotificationEnabled ? 1L : 0L);
                stmt.bindLong(10, value.isCallSoundEnable ? 1L : 0L);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfCustomNotificationParam = new EntityDeletionOrUpdateAdapter<CustomNotificationParam>(__db) {
            @Override
            public String createQuery() {
                // The first ten placeholders set every column, and the eleventh, bound below,
                // selects the row by target; OR ABORT makes a constraint violation abort this
                // statement and throw.
                return "UPDATE OR ABORT `custom_notification_param` SET `target` = ?,`call_ring_tone` = ?,`call_vibration` = ?,`popup_notification` = ?,`message_ring_tone` = ?,`message_vibration` = ?,`notification_id` = ?,`custom_notification_enable` = ?,`group_notification_allowed` = ?,`call_sound` = ? WHERE `target` = ?";
            }

                  @Override

            public void bind(SupportSQLiteStatement stmt, CustomNotificationParam value) {
                if (value.target == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.target);
                }
                if (value.callRingTone == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.callRingTone);
                }
                stmt.bindLong(3, (long) value.callVibrationMode);
                stmt.bindLong(4, value.popUpNotification ? 1 : 0);
                if (value.messageRingTone == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.messageRingTone);
                }
                stmt.bindLong(6, (long) value.messageVibrationMode);
                if (value.notificationChannelID == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.notificationChannelID);
                }
                stmt.bindLong(8, value.isCustomNotificationEnable ? 1L : 0L);
                stmt.bindLong(9, value.isGroupNotificationEnabled ? 1 : 0);
                stmt.bindLong(10, value.isCallSoundEnable ? 1 : 0);
                // Index 11 is the WHERE value, bound from the same target as index 1, so the
                // update rewrites the row whose target equals the object's own target; a null
                // target binds NULL, and `target` = NULL matches no row.
                if (value.target == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.target);
                }
            }

        };
    }

    public long insert(Object object) {
        // An argument that is not a CustomNotificationParam fails this cast with
        // ClassCastException before any transaction is begun.
        CustomNotificationParam notificationParam = (CustomNotificationParam) object;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // endTransaction() is in the finally block, so it runs even if the insert throws. setTransactionSuccessful() is reached only
        // after the insert returns.
        try {
            // insertAndReturnId returns the SQLite rowid of the row that was written.
            long _result = this.__insertionAdapterOfCustomNotificationParam.insertAndReturnId(notificationParam);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }



    public int update(Object object) {
        CustomNotificationParam notificationParam = (CustomNotificationParam) object;
        this.__db.assertNotSuspendingTransaction();
        // This follows the same pattern as insert: setTransactionSuccessful is reached only after
        // handle returns, and endTransaction always runs in finally.
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows the UPDATE changed, for example 0 when no row has
            // this target.
            int _total = this.__updateAdapterOfCustomNotificationParam.handle(notificationParam) + 0;
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    public CustomNotificationParam findByTarget(String target) {
        // acquire takes a pooled query object sized for one argument, and it has to be released
        // after use, which the finally block does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CUSTOM_NOTIFICATION_PARAM WHERE target=?", 1);
        // A null target binds NULL, and target=NULL matches nothing in SQL, so the method then
        // returns null.
        if (target == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, target);
        }
        this.__db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfTarget = CursorUtil.getColumnIndex(_cursor, "target");
            int _cursorIndexOfCallRingTone = CursorUtil.getColumnIndex(_cursor, "call_ring_tone");
            int _cursorIndexOfCallVibrationMode = CursorUtil.getColumnIndex(_cursor, "call_vibration");
            int _cursorIndexOfPopUpNotification = CursorUtil.getColumnIndex(_cursor, "popup_notification");
            int _cursorIndexOfMessageRingTone = CursorUtil.getColumnIndex(_cursor, "message_ring_tone");
            int _cursorIndexOfMessageVibrationMode = CursorUtil.getColumnIndex(_cursor, "message_vibration");
            int _cursorIndexOfNotificationChannelID = CursorUtil.getColumnIndex(_cursor, "notification_id");
            int _cursorIndexOfCustomNotificationEnable = CursorUtil.getColumnIndex(_cursor, "custom_notification_enable");
            int _cursorIndexOfGroupNotificationEnabled = CursorUtil.getColumnIndex(_cursor, "group_notification_allowed");
            int _cursorIndexOfCallSoundEnable = CursorUtil.getColumnIndex(_cursor, "call_sound");
            CustomNotificationParam _result = null;
            // Only the first row is read; with no match the result stays null, so callers must
            // handle a null return.
            if (_cursor.moveToFirst()) {
                _result = new CustomNotificationParam();
                _result.target = _cursor.getString(_cursorIndexOfTarget);
                _result.callRingTone = _cursor.getString(_cursorIndexOfCallRingTone);
                _result.callVibrationMode = _cursor.getInt(_cursorIndexOfCallVibrationMode);
                int tmp = _cursor.getInt(_cursorIndexOfPopUpNotification);
                // Each stored int flag passes through d_2.Q, and the boolean it returns is
                // assigned to the matching field.
                _result.popUpNotification = androidx.camera.core.d_2.Q(tmp);
                _result.messageRingTone = _cursor.getString(_cursorIndexOfMessageRingTone);
                _result.messageVibrationMode = _cursor.getInt(_cursorIndexOfMessageVibrationMode);
                _result.notificationChannelID = _cursor.getString(_cursorIndexOfNotificationChannelID);
                int tmp_1 = _cursor.getInt(_cursorIndexOfCustomNotificationEnable);
                _result.isCustomNotificationEnable = androidx.camera.core.d_2.Q(tmp_1);
                int tmp_2 = _cursor.getInt(_cursorIndexOfGroupNotificationEnabled);
                _result.isGroupNotificationEnabled = androidx.camera.core.d_2.Q(tmp_2);
                int tmp_3 = _cursor.getInt(_cursorIndexOfCallSoundEnable);
                _result.isCallSoundEnable = androidx.camera.core.d_2.Q(tmp_3);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released here, so both are returned
            // even when a read throws.
            _cursor.close();
            _statement.release();
        }
    }
}
