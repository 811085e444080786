/*
 * Runs the group DAO's shared updateBuddyKeys statement with four values bound by position:
 * number, name and status, then groupId last. The statement runs inside a transaction and is
 * handed back to the DAO afterwards, whether it succeeded or not.
 */
package app.dialer.tasks;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.GroupDaoImpl;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

public final class GroupRowUpdateTask implements Runnable {
    public final String groupId;

    public final String number;

    public final String name;

    public final String status;

    @Override
    public final void run() {
        String groupId = this.groupId;
        String number = this.number;
        String name = this.name;
        String status = this.status;
        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
        // Room throws here if this thread is inside a suspending transaction.
        groupDao.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = groupDao.updateBuddyKeys;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Null values are bound as SQL NULL, because bindString does not accept null. The same
        // pattern repeats for each of the four positions.
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        if (status == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, status);
        }
        if (groupId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, groupId);
        }
        // The transaction is marked successful only if the update returns without throwing.
        // Otherwise endTransaction rolls it back.
        groupDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            groupDao.database.setTransactionSuccessful();
        } finally {
            groupDao.database.endTransaction();
            // Releasing in the finally block returns the shared statement for later acquire calls,
            // even when the update fails.
            sharedStatement.release(statement);
        }
    }

    public GroupRowUpdateTask(String groupId, String number, String name, String status) {
        this.groupId = groupId;
        this.number = number;
        this.name = name;
        this.status = status;
    }
}
