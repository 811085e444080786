package com.elvalio.itelmobiledialer.account;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;

import app.database.dao.MessageDao;
import timber.log.Timber;

/**
 * Work the group details screen hands off the main thread. Kind 4 (the only one used): "delete
 * this conversation" for a group the user is no longer a member of, so the group's messages go.
 */
public final class AccountBackgroundTask implements Runnable {
    public final Object target;
    public final int kind;

    public AccountBackgroundTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        GroupDetailsKTActivity activity = (GroupDetailsKTActivity) target;
        String groupId = activity.getGroupId();
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        messageDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = messageDao.deleteMessagesStatement.acquire();
        statement.bindString(1, groupId);
        messageDao.database.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            messageDao.database.setTransactionSuccessful();
            Timber.i("deleted %d messages of group %s", deleted, groupId);
        } finally {
            messageDao.database.endTransaction();
            messageDao.deleteMessagesStatement.release(statement);
        }
    }
}
