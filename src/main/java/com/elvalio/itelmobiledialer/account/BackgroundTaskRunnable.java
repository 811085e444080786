package com.elvalio.itelmobiledialer.account;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import network.ResponseCallback;
import app.database.dao.MessageDao;
import messages.MessageEntry;
import data.provider.MessageRecord;
import repository.MessageRecordStore;

import java.util.ArrayList;

/**
 * Mode 0 reports a failure, 1 records a message sender, and any other value updates the query id.
 * The two-argument constructor sets mode 2.
 */
public final class BackgroundTaskRunnable implements Runnable
{
    public final int mode;
    public final Object primary;
    public final Object secondary;

    public BackgroundTaskRunnable(Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((ResponseCallback)primary).onFailed((String)secondary);
                break;
            case 1:
                MessageRecord messageRecord;
                MessageEntry message = (MessageEntry)primary;
                ArrayList<Object> arrayList = (ArrayList)secondary;
                if (!MessageRecordStore.exists(message.sender)) {
                    messageRecord = new MessageRecord();
                    messageRecord.sender = message.sender;
                    messageRecord.rating = 0.0d;
                    messageRecord.count = 0;
                    // Duration text is multiplied by 1000, so "5" gives 5000. Values above 2147483
                    // overflow int. Non-numeric text throws, and the message is not added.
                    messageRecord.duration = Integer.parseInt(message.duration) * 1000;
                    messageRecord.isRead = false;
                    messageRecord.key = message.key;
                    messageRecord.timestamp = Long.parseLong(message.timestamp);
                    // A zero duration gives flags 2, anything else gives 1. The update branch
                    // applies the same rule.
                    if (((long) messageRecord.duration) == 0) {
                        messageRecord.flags = 2;
                    } else {
                        messageRecord.flags = 1;
                    }
                    // Unparsable status or rate text is only logged; isRead stays false and count
                    // stays 0.
                    try {
                        if (Integer.parseInt(message.status) == 2) {
                            messageRecord.isRead = true;
                        } else {
                            messageRecord.isRead = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (Double.parseDouble(message.rate) > 0.0d) {
                            messageRecord.count = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MessageRecordStore.insert(messageRecord);
                    arrayList.add(message);
                } else {
                    // The multiplication happens in int before widening to long, so an overflow
                    // wraps before the cast.
                    long parseInt = (long) (Integer.parseInt(message.duration) * 1000);
                    int i2 = parseInt == 0 ? 2 : 1;
                    MessageRecordStore.update(message.sender, i2, parseInt);
                    arrayList.add(message);
                }

                break;
            default:
                String str = (String) secondary;
                String str3 = (String) primary;
                // Concatenation turns a null secondary into the text "null", so str4 is never
                // null.
                String str4 = "" + str;
                MessageDao messageDao = (MessageDao) AppDatabase.getInstance().messageDao();
                messageDao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = messageDao.setQueryIdByCallerStatement.acquire();
                if (str3 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str3);
                }
                if (str4 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str4);
                }
                RoomDatabase database = messageDao.database;
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    messageDao.database.setTransactionSuccessful();
                } catch (Throwable th) {
                    messageDao.database.endTransaction();
                    messageDao.setQueryIdByCallerStatement.release(statement);
                    throw th;
                }
                messageDao.database.endTransaction();
                SharedSQLiteStatement sharedStatement = messageDao.setQueryIdByCallerStatement;
                sharedStatement.release(statement);
        }
    }

    /**
     * Note the argument order: secondary comes first, and mode is fixed at 2.
     */
    public BackgroundTaskRunnable(String secondary, String primary) {
        this.mode = 2;
        this.secondary = secondary;
        this.primary = primary;
    }
}
