/*
 * Runnable that runs the group DAO's shared updateBuddyKeys statement for one id and sets its
 * three key columns to NULL. It borrows the prepared statement from the DAO and hands it back in a
 * finally block, so the statement is released even when the update throws.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.service.DialerService;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.GroupDaoImpl;

public final class DeleteMessageTask implements Runnable {
    public final String messageId;

    public DeleteMessageTask(String messageId, int signatureDummy) {
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        String messageId = this.messageId;
        String str = DialerService.currentNumber;
        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().getGroupDao();
        // The statement takes three keys and the group id; only the id is stored here, so the
        // keys are bound as NULL.
        SupportSQLiteStatement statement = groupDao.updateBuddyKeys.acquire();
        statement.bindNull(1);
        statement.bindNull(2);
        statement.bindNull(3);
        // A null id is bound with bindNull because bindString rejects null.
        if (messageId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, messageId);
        }
        try {
            statement.executeUpdateDelete();
        } finally {
            groupDao.updateBuddyKeys.release(statement);
        }
    }
}
