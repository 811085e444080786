/*
 * Runnable that acts on a caller id in one of two ways, chosen by kind. Kind 0 waits 1.5 seconds,
 * then runs the message DAO's clearContentByCallerStatement for that id inside a Room transaction.
 * Any other kind passes the id to f0_2.c().a.
 */
package app.burn;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.database.dao.MessageDao;

import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;


public final class BurnDeleteTask implements Runnable {
    public final int kind;
    public final String callerId;

    public BurnDeleteTask(String callerId, int kind) {
        this.kind = kind;
        this.callerId = callerId;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String str = this.callerId;
                try {
                    Thread.sleep(1500);
                    System.out.println("Delete Burn Message : " + str);
                    MessageDao messageDao = AppDatabase.getInstance().messageDao();
                    messageDao.database.assertNotSuspendingTransaction();
                    // The pooled statement has one placeholder; a null id is bound as SQL NULL
                    // rather than as a string.
                    SupportSQLiteStatement statement = messageDao.clearContentByCallerStatement.acquire();
                    if (str == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, str);
                    }
                    RoomDatabase database = messageDao.database;
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        messageDao.database.setTransactionSuccessful();
                    } finally {
                        messageDao.database.endTransaction();
                        messageDao.clearContentByCallerStatement.release(statement);
                    }
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                f0_2.c().a(this.callerId);
                return;
        }
    }
}
