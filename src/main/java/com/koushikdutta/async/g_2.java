package com.koushikdutta.async;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;

import java.util.List;

import app.chat.MessageRepository;
import app.chat.NotificationParams;
import app.contacts.list.ContactListItem;
import app.database.dao.ContactDaoImpl;

/**
 * Small tasks; kind says which: 1 refreshes a group's member list (main thread), 2 marks the
 * picked contacts as favourites, 5 makes sure the default message notification settings exist,
 * 6 drops the group file message with this caller id (its file name is empty).
 */
public final class g_2 implements Runnable {
    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                GroupDetailsActivity activity = (GroupDetailsActivity) target;
                if (activity.memberAdapter != null) {
                    activity.memberAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 2: {
                ContactDaoImpl dao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                SharedSQLiteStatement pool = dao.markFavoriteStatement;
                for (Object picked : (List<?>) target) {
                    String processedNumber = ((ContactListItem) picked).processedNumber;
                    dao.database.assertNotSuspendingTransaction();
                    SupportSQLiteStatement statement = pool.acquire();
                    if (processedNumber == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, processedNumber);
                    }
                    dao.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        dao.database.setTransactionSuccessful();
                    } finally {
                        dao.database.endTransaction();
                        pool.release(statement);
                    }
                }
                return;
            }
            case 5:
                NotificationParams.getOrCreateDefaultParam();
                return;
            case 6:
            default:
                MessageRepository.instance.deleteMessages((String) target);
        }
    }
}
