/*
 * Runs the top-up log DAO's prepared status update as a Runnable, inside a Room transaction, with
 * typeId and rowId as the bound values.
 */
package app.topup.net;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.TopUpLogDaoImpl;



public final class DatabaseWriteTask implements Runnable {
    public final int rowId;
    public final int typeId;

    public DatabaseWriteTask(int rowId, int typeId) {
        this.rowId = rowId;
        this.typeId = typeId;
    }

    @Override
    public final void run() {
        TopUpLogDaoImpl dataBaseTopUpLog = ((TopUpLogDaoImpl) AppDatabase.getInstance().topUpLogDao());
        // This Room guard fails if a suspending transaction is open, so it is checked before the
        // blocking transaction below starts.
        dataBaseTopUpLog.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dataBaseTopUpLog.__preparedStmtOfUpdateStatusQuery.acquire();
        // Placeholders are filled by position: index 1 takes typeId and index 2 takes rowId.
        statement.bindLong(1, typeId);
        statement.bindLong(2, rowId);
        RoomDatabase database = dataBaseTopUpLog.__db;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dataBaseTopUpLog.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, so an exception
            // from executeUpdateDelete rolls the update back; the statement is released on both
            // paths.
            dataBaseTopUpLog.__db.endTransaction();
            SharedSQLiteStatement updateStatement = dataBaseTopUpLog.__preparedStmtOfUpdateStatusQuery;
            // release the shared statement so it can be acquired again
            updateStatement.release(statement);
        }
    }
}
