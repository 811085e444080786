package app.database.dao;

import androidx.room.RoomDatabase;

import app.chat.callback.DeletionOrUpdateAdapter;
import app.chat.callback.InsertionAdapter;
import app.chat.callback.StatementPool;
import app.db.converters.TimestampConverter;

import com.elvalio.itelmobiledialer.appDatabase.entities.CallLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-style DAO for the `log` table. Each write runs between the database calls shown, and the
 * adapters and pooled statements are built once in the constructor.
 */
@SuppressWarnings("unchecked")
public final class CallLogDaoImpl implements CallLogDao {

    public final RoomDatabase database;
    public final InsertionAdapter<CallLog> insertionAdapter;
    public final DeletionOrUpdateAdapter<CallLog> deletionAdapter;
    public final DeletionOrUpdateAdapter<CallLog> updateAdapter;

    public final StatementPool updateTypeAndDurationStatement;
    public final StatementPool markDeletedByCallIdStatement;

    public final StatementPool markAllDeletedStatement;
    public final StatementPool deleteAllStatement;

    public final StatementPool clearRecordPathStatement;
    public final StatementPool updateRecordPathStatement;


    public CallLogDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new InsertionAdapter<CallLog>(roomDatabase) {

            @Override
            public String createQuery() {
                // nullif turns a bound _id of 0 into NULL, so a CallLog whose id was never set is
                // not written under id 0. OR REPLACE overwrites any row that conflicts instead of
                // failing.
                return "INSERT OR REPLACE INTO `log` (`_id`,`callId`,`number`,`type`,`call_type`,`call_rate`,`is_video_call`,`date`,`duration`,`processed_number`,`record_file_path`,`groupid`,`is_deleted`,`consecutive_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(m2.f_2 statement, CallLog callLog) {
                statement.y(1, (long) callLog._id);
                String str = callLog.callId;
                if (str == null) {
                    statement.R(2);
                } else {
                    statement.k(2, str);
                }
                String str2 = callLog.number;
                if (str2 == null) {
                    statement.R(3);
                } else {
                    statement.k(3, str2);
                }
                statement.y(4, (long) callLog.callLogType);
                statement.y(5, (long) callLog.callType);
                statement.s(6, callLog.callRate);
                // The boolean is stored as 1 or 0.
                statement.y(7, (long) (callLog.isVideoCall ? 1 : 0));
                // A null result from the converter takes its own branch instead of being unboxed.
                Long dateToTimestamp = TimestampConverter.toTimestamp(callLog.date);
                if (dateToTimestamp == null) {
                    statement.R(8);
                } else {
                    statement.y(8, dateToTimestamp);
                }
                statement.y(9, (long) callLog.duration);
                String str3 = callLog.processedNumber;
                if (str3 == null) {
                    statement.R(10);
                } else {
                    statement.k(10, str3);
                }
                String str4 = callLog.recorderFilePath;
                if (str4 == null) {
                    statement.R(11);
                } else {
                    statement.k(11, str4);
                }
                String str5 = callLog.groupId;
                if (str5 == null) {
                    statement.R(12);
                } else {
                    statement.k(12, str5);
                }
                statement.y(13, (long) callLog.isDeleted);
                // consecutiveId is bound as-is with no int cast, so the full long range is kept.
                statement.y(14, callLog.consecutiveId);
            }
        };
        deletionAdapter = new DeletionOrUpdateAdapter<CallLog>(roomDatabase) {


            @Override
            public String createQuery() {
                // Matches on _id only. No other field of the passed CallLog affects which row
                // goes.
                return "DELETE FROM `log` WHERE `_id` = ?";
            }

            @Override
            public void bind(m2.f_2 statement, CallLog callLog) {
                statement.y(1, (long) callLog._id);
            }
        };
        updateAdapter = new DeletionOrUpdateAdapter<CallLog>(roomDatabase) {


            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement. _id appears both in SET
                // and in WHERE.
                return "UPDATE OR ABORT `log` SET `_id` = ?,`callId` = ?,`number` = ?,`type` = ?,`call_type` = ?,`call_rate` = ?,`is_video_call` = ?,`date` = ?,`duration` = ?,`processed_number` = ?,`record_file_path` = ?,`groupid` = ?,`is_deleted` = ?,`consecutive_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(m2.f_2 statement, CallLog callLog) {
                statement.y(1, (long) callLog._id);
                String str = callLog.callId;
                if (str == null) {
                    statement.R(2);
                } else {
                    statement.k(2, str);
                }
                String str2 = callLog.number;
                if (str2 == null) {
                    statement.R(3);
                } else {
                    statement.k(3, str2);
                }
                statement.y(4, (long) callLog.callLogType);
                statement.y(5, (long) callLog.callType);
                statement.s(6, callLog.callRate);
                statement.y(7, (long) (callLog.isVideoCall ? 1 : 0));
                Long dateToTimestamp = TimestampConverter.toTimestamp(callLog.date);
                if (dateToTimestamp == null) {
                    statement.R(8);
                } else {
                    statement.y(8, dateToTimestamp);
                }
                statement.y(9, (long) callLog.duration);
                String str3 = callLog.processedNumber;
                if (str3 == null) {
                    statement.R(10);
                } else {
                    statement.k(10, str3);
                }
                String str4 = callLog.recorderFilePath;
                if (str4 == null) {
                    statement.R(11);
                } else {
                    statement.k(11, str4);
                }
                String str5 = callLog.groupId;
                if (str5 == null) {
                    statement.R(12);
                } else {
                    statement.k(12, str5);
                }
                statement.y(13, (long) callLog.isDeleted);
                statement.y(14, callLog.consecutiveId);
                // The 15th placeholder is the WHERE key. It uses the same _id as placeholder 1, so
                // the row keeps its id.
                statement.y(15, (long) callLog._id);
            }
        };
        updateTypeAndDurationStatement = new StatementPool(roomDatabase) {

            @Override
            public String createQuery() {
                // SQLite table names are case-insensitive, so LOG is the same table as `log`.
                return "UPDATE LOG SET type=?, duration=? WHERE callId=?";
            }
        };
        markDeletedByCallIdStatement = new StatementPool(roomDatabase) {

            @Override
            public String createQuery() {
                return "UPDATE LOG SET is_deleted=1 WHERE callId=?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        markAllDeletedStatement = new StatementPool(roomDatabase) {

            @Override
            public String createQuery() {
                return "UPDATE LOG SET is_deleted=1 WHERE 1=1";
            }
        };
        deleteAllStatement = new StatementPool(roomDatabase) {

            @Override
            public String createQuery() {
                return "DELETE FROM LOG WHERE 1=1";
            }
        };

        clearRecordPathStatement = new StatementPool(roomDatabase) {

            @Override
            public String createQuery() {
                // Clears the path on every row that currently holds the given path, not just one.
                return "UPDATE LOG SET record_file_path=NULL WHERE record_file_path=?";
            }
        };
        updateRecordPathStatement = new StatementPool(database) {

            @Override
            public String createQuery() {
                // The first placeholder is the new path and the second is the path being matched.
                // Callers must bind them in that order.
                return "UPDATE LOG SET record_file_path=? WHERE record_file_path=?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * The argument is cast to CallLog, so any other type throws ClassCastException before the
     * database is touched.
     */
    public long insertLog(Object o) {
        CallLog callLog = (CallLog) o;
        database.b();
        database.a();
        database.j();
        try {
            long insertAndReturnId = insertionAdapter.insertAndReturnId(callLog);
            // Reached only if the adapter call returns normally. k() in finally runs on both the
            // success and the failure path.
            database.o();
            return insertAndReturnId;
        } finally {
            database.k();
        }
    }

    public List<Long> insertAll(List<CallLog> list) {
        database.b();
        database.a();
        database.j();
        try {
            List<Long> insertAndReturnIdsList = insertionAdapter.insertAndReturnIdsList(list);
            database.o();
            return insertAndReturnIdsList;
        } finally {
            database.k();
        }
    }

    public int delete(Object o) {
        CallLog callLog = (CallLog) o;
        database.b();
        database.a();
        database.j();
        try {
            int handle = deletionAdapter.handle(callLog) + 0;
            database.o();
            return handle;
        } finally {
            database.k();
        }
    }

    public int update(Object o) {
        CallLog callLog = (CallLog) o;
        database.b();
        database.a();
        database.j();
        try {
            int handle = updateAdapter.handle(callLog) + 0;
            database.o();
            return handle;
        } finally {
            database.k();
        }
    }

    /**
     * The pooled statement is acquired before the transaction opens. The exception path hands it
     * back through release() and rethrows the original throwable.
     */
    public void markAllDeleted() {
        database.b();
        m2.f_2 acquire = markAllDeletedStatement.acquire();
        database.a();
        database.j();
        try {
            acquire.m();
            database.o();
        } catch (Throwable throwable) {
            database.k();
            markAllDeletedStatement.release(acquire);
            throw throwable;
        }
        database.k();
        // Free the pooled statement only if it is the cached one
        if (acquire == markAllDeletedStatement.statement) {
            markAllDeletedStatement.lock.set(false);
        }
    }
}
