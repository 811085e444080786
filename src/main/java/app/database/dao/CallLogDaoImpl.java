/*
 * Writes CallLog rows to the `log` table of a Room database through prepared SQL that the
 * constructor builds once. The constructor creates three entity adapters (insert-or-replace,
 * delete by `_id`, full-row update by `_id`) and six shared statements, all tied to the
 * RoomDatabase kept in `database`, which CallLogListQuery also reads to run its SELECT. Each write
 * method shown follows the same order: check that no suspending transaction is active, begin a
 * transaction, run one adapter or statement, mark success, then end the transaction. A throw
 * before setTransactionSuccessful therefore rolls the write back.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

import app.db.converters.TimestampConverter;

import com.elvalio.itelmobiledialer.appDatabase.entities.CallLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class CallLogDaoImpl implements CallLogDao {

    /**
     * CallLogListQuery runs its SELECT against this same instance, so reads and the writes below
     * go to one database.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CallLog> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<CallLog> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<CallLog> updateAdapter;

    public final SharedSQLiteStatement updateTypeAndDurationStatement;
    public final SharedSQLiteStatement markDeletedByCallIdStatement;

    public final SharedSQLiteStatement markAllDeletedStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement clearRecordPathStatement;
    public final SharedSQLiteStatement updateRecordPathStatement;


    /**
     * Room's adapters and shared statements only hold their SQL text here and compile it the first
     * time they are acquired, so building the DAO runs no SQL.
     */
    public CallLogDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<CallLog>(roomDatabase) {

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an `_id` of 0 into NULL, so a new CallLog with `_id` 0 gets a
                // fresh rowid from SQLite when `_id` is the integer primary key. With `_id` 5 the
                // value is kept, and OR REPLACE overwrites any existing row that has the same key.
                return "INSERT OR REPLACE INTO `log` (`_id`,`callId`,`number`,`type`,`call_type`,`call_rate`,`is_video_call`,`date`,`duration`,`processed_number`,`record_file_path`,`groupid`,`is_deleted`,`consecutive_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CallLog callLog) {
                // Bind indexes 1 to 14 follow the column list in the INSERT text, so a new column
                // must be added to both in the same position.
                statement.bindLong(1, (long) callLog._id);
                String str = callLog.callId;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = callLog.number;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                statement.bindLong(4, (long) callLog.callLogType);
                statement.bindLong(5, (long) callLog.callType);
                statement.bindDouble(6, callLog.callRate);
                // The boolean is stored as an integer, 1 for true and 0 for false.
                statement.bindLong(7, (long) (callLog.isVideoCall ? 1 : 0));
                // When the converter yields null for the date, column 8 is written as SQL NULL
                // instead of a number.
                Long dateToTimestamp = TimestampConverter.toTimestamp(callLog.date);
                if (dateToTimestamp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, dateToTimestamp);
                }
                statement.bindLong(9, (long) callLog.duration);
                String str3 = callLog.processedNumber;
                if (str3 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str3);
                }
                String str4 = callLog.recorderFilePath;
                if (str4 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, str4);
                }
                String str5 = callLog.groupId;
                if (str5 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, str5);
                }
                statement.bindLong(13, (long) callLog.isDeleted);
                statement.bindLong(14, callLog.consecutiveId);
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<CallLog>(roomDatabase) {


            @Override
            public String createQuery() {
                // Only the `_id` of the given CallLog matters. A CallLog with `_id` 12 removes row
                // 12 whatever its other fields hold.
                return "DELETE FROM `log` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CallLog callLog) {
                statement.bindLong(1, (long) callLog._id);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<CallLog>(roomDatabase) {


            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement with an exception
                // instead of replacing or skipping rows.
                return "UPDATE OR ABORT `log` SET `_id` = ?,`callId` = ?,`number` = ?,`type` = ?,`call_type` = ?,`call_rate` = ?,`is_video_call` = ?,`date` = ?,`duration` = ?,`processed_number` = ?,`record_file_path` = ?,`groupid` = ?,`is_deleted` = ?,`consecutive_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CallLog callLog) {
                statement.bindLong(1, (long) callLog._id);
                String str = callLog.callId;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = callLog.number;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                statement.bindLong(4, (long) callLog.callLogType);
                statement.bindLong(5, (long) callLog.callType);
                statement.bindDouble(6, callLog.callRate);
                statement.bindLong(7, (long) (callLog.isVideoCall ? 1 : 0));
                Long dateToTimestamp = TimestampConverter.toTimestamp(callLog.date);
                if (dateToTimestamp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, dateToTimestamp);
                }
                statement.bindLong(9, (long) callLog.duration);
                String str3 = callLog.processedNumber;
                if (str3 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str3);
                }
                String str4 = callLog.recorderFilePath;
                if (str4 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, str4);
                }
                String str5 = callLog.groupId;
                if (str5 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, str5);
                }
                statement.bindLong(13, (long) callLog.isDeleted);
                statement.bindLong(14, callLog.consecutiveId);
                // Index 15 feeds the WHERE clause. For `_id` 7 the statement becomes SET `_id` = 7
                // … WHERE `_id` = 7, so the key is written back unchanged and only that row is
                // touched.
                statement.bindLong(15, (long) callLog._id);
            }
        };
        updateTypeAndDurationStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override
            public String createQuery() {
                // The first placeholder is the new type, the second the new duration and the third
                // the callId. Every row with that callId is changed, and a NULL callId matches
                // nothing, because SQL equality with NULL is never true.
                return "UPDATE LOG SET type=?, duration=? WHERE callId=?";
            }
        };
        markDeletedByCallIdStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override
            public String createQuery() {
                // Soft delete: the rows stay in the table with is_deleted set to 1 and are not
                // removed.
                return "UPDATE LOG SET is_deleted=1 WHERE callId=?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        markAllDeletedStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override
            public String createQuery() {
                // WHERE 1=1 matches every row, so every call log entry is flagged as deleted.
                return "UPDATE LOG SET is_deleted=1 WHERE 1=1";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override
            public String createQuery() {
                // Unlike the soft delete above, this physically removes every row of the table.
                return "DELETE FROM LOG WHERE 1=1";
            }
        };

        clearRecordPathStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override
            public String createQuery() {
                // Only rows whose stored path equals the argument are cleared. A NULL argument
                // matches no row.
                return "UPDATE LOG SET record_file_path=NULL WHERE record_file_path=?";
            }
        };
        // `database` was assigned on the constructor's first line, so this is the same
        // RoomDatabase the other statements use.
        updateRecordPathStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // The first placeholder is the new path and the second the old one. With "/a" then
                // "/b" bound in that order, every row holding "/b" would be changed to "/a".
                return "UPDATE LOG SET record_file_path=? WHERE record_file_path=?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * The cast happens before any transaction starts, so a non-CallLog argument throws
     * ClassCastException without touching the database. The returned value is the row id of the
     * inserted or replacing row.
     */
    public long insertLog(Object o) {
        CallLog callLog = (CallLog) o;
        // Room throws here when called from inside a coroutine-based transaction, where a blocking
        // transaction on this thread would not be part of that transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long insertAndReturnId = insertionAdapter.insertAndReturnId(callLog);
            // Reached only if the adapter call returns normally. endTransaction() in finally runs on both the
            // success and the failure path.
            database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * All rows are written in one transaction, so a failure on any element commits none of them.
     * Returned ids follow the order of the input list. Duplicate keys in the list leave the last
     * element's values in the table because of OR REPLACE.
     */
    public List<Long> insertAll(List<CallLog> list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            List<Long> insertAndReturnIdsList = insertionAdapter.insertAndReturnIdsList(list);
            database.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            database.endTransaction();
        }
    }

    public int delete(Object o) {
        CallLog callLog = (CallLog) o;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The count is the number of rows removed, 0 when no row had that `_id`.
            int handle = deletionAdapter.handle(callLog) + 0;
            database.setTransactionSuccessful();
            return handle;
        } finally {
            database.endTransaction();
        }
    }

    public int update(Object o) {
        CallLog callLog = (CallLog) o;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The count is the number of rows changed, 0 when no row had that `_id`.
            int handle = updateAdapter.handle(callLog) + 0;
            database.setTransactionSuccessful();
            return handle;
        } finally {
            database.endTransaction();
        }
    }

    public void markAllDeleted() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins, so it must be released on both
        // the success path and the catch path below.
        SupportSQLiteStatement acquire = markAllDeletedStatement.acquire();
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            // The transaction is ended before the throwable is rethrown, so it rolls back and this
            // thread is not left holding it.
            database.endTransaction();
            markAllDeletedStatement.release(acquire);
            throw throwable;
        }
        database.endTransaction();
        // Free the pooled statement only if it is the cached one
        markAllDeletedStatement.release(acquire);
    }
}
