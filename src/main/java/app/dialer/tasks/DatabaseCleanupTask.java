/*
 * Runs the message DAO's updateStatusPrimary statement once inside a Room transaction. The task
 * holds no state, so the shared INSTANCE can be reused.
 */
package app.dialer.tasks;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.database.dao.MessageDao;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

public final class DatabaseCleanupTask implements Runnable {
    public static final DatabaseCleanupTask INSTANCE = new DatabaseCleanupTask();

    @Override
    public final void run() {
        MessageDao dao = AppDatabase.getInstance().getMessageDao();

        // Room rejects this blocking call inside a suspending transaction, so the check runs
        // before a pooled statement is acquired.
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement st = dao.updateStatusPrimary.acquire();

        RoomDatabase db = dao.database;
        // On failure endTransaction runs without setTransactionSuccessful, so the update is rolled
        // back, and the statement is still returned to the pool before rethrowing.
        db.beginTransaction();
        try {
            st.execute();
            dao.database.setTransactionSuccessful();
        } catch (Throwable th) {
            dao.database.endTransaction();
            dao.updateStatusPrimary.release(st);
            throw th;
        }
        dao.database.endTransaction();
        SharedSQLiteStatement pool = dao.updateStatusPrimary;
        pool.release(st);
    }
}
