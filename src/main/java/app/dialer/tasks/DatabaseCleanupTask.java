package app.dialer.tasks;

import androidx.room.RoomDatabase;

import app.chat.callback.StatementPool;
import app.database.dao.MessageDao;
import app.db.SqliteStatement;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

public final class DatabaseCleanupTask implements Runnable {
    public static final DatabaseCleanupTask INSTANCE = new DatabaseCleanupTask();

    /**
     * Runs the DAO's updateStatusPrimary statement. If execute throws, the statement is released
     * to the pool before the exception is rethrown. On success, the pool's in-use flag is cleared
     * only when st is the pool's cached statement.
     */
    @Override
    public final void run() {
        MessageDao dao = AppDatabase.getInstance().getMessageDao();

        dao.database.b();
        SqliteStatement st = dao.updateStatusPrimary.acquire();

        RoomDatabase db = dao.database;
        db.a();
        db.j();
        try {
            st.execute();
            dao.database.o();
        } catch (Throwable th) {
            dao.database.k();
            dao.updateStatusPrimary.release(st);
            throw th;
        }
        dao.database.k();
        StatementPool pool = dao.updateStatusPrimary;
        if (st == pool.cached) {
            pool.inUse.set(false);
        }
    }
}
