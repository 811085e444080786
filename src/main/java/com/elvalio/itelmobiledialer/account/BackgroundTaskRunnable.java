/*
 * Runs one of three background jobs chosen by mode, with two untyped arguments cast per mode. Mode
 * 0 passes a message to a ResponseCallback. Mode 1 saves or updates a call log entry through
 * ChatHelper and appends it to a caller's list. The default runs a shared Room update statement
 * with two string arguments inside a transaction. Each instance does its one job each time run()
 * is called.
 */
package com.elvalio.itelmobiledialer.account;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import network.ResponseCallback;
import app.database.dao.MessageDao;
import app.chat.ChatHelper;
import app.tasks3.CallLogEntry;
import data.provider.MessageRecord;

import java.util.ArrayList;

/**
 * Mode 0 reports a failure, 1 logs an incoming call of the call history, and any other value
 * updates the query id.
 * The two-argument constructor sets mode 2.
 */
public final class BackgroundTaskRunnable implements Runnable
{
    public final int mode;
    /**
     * Cast per mode: ResponseCallback in mode 0, CallLogEntry in mode 1, String in the default
     * branch.
     */
    public final Object primary;
    /**
     * Cast per mode: the message String in mode 0, an ArrayList collecting processed entries in
     * mode 1, String in the default branch.
     */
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
                // An incoming call of the server's call history (CallLogFetcher), logged once
                // by its call id; a call already logged only gets the type and duration.
                MessageRecord messageRecord;
                CallLogEntry message = (CallLogEntry)primary;
                // Both branches below append the entry to this list, so the caller sees every
                // processed entry, new or already known.
                ArrayList<Object> arrayList = (ArrayList)secondary;
                if (!ChatHelper.exists(message.mainId)) {
                    messageRecord = new MessageRecord();
                    messageRecord.callId = message.mainId;
                    messageRecord.rate = 0.0d;
                    messageRecord.status = 0;
                    // Seconds become milliseconds: duration "45" gives 45000 and type 1, while "0"
                    // gives 0 and type 2. duration and connectTimestamp are parsed outside any
                    // try, so a non-numeric value throws NumberFormatException out of run() before
                    // anything is saved.
                    messageRecord.duration = Integer.parseInt(message.duration) * 1000;
                    messageRecord.isGroupCall = false;
                    messageRecord.number = message.callerId;
                    messageRecord.date = Long.parseLong(message.connectTimestamp);
                    // A zero duration gives type 2, anything else gives 1. The update branch
                    // applies the same rule.
                    if (((long) messageRecord.duration) == 0) {
                        messageRecord.type = 2;
                    } else {
                        messageRecord.type = 1;
                    }
                    // Unparsable call type or cost text is only logged; isGroupCall stays false
                    // and status stays 0.
                    try {
                        // callType 2 marks a group call; any other number leaves it a single call.
                        if (Integer.parseInt(message.callType) == 2) {
                            messageRecord.isGroupCall = true;
                        } else {
                            messageRecord.isGroupCall = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // A positive cost such as "0.5" sets status 1; "0" or a negative cost
                        // keeps status 0.
                        if (Double.parseDouble(message.cost) > 0.0d) {
                            messageRecord.status = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ChatHelper.save(messageRecord);
                    arrayList.add(message);
                } else {
                    // Example: duration "12" updates the entry to 12000 ms with type 1.
                    long parseInt = (long) (Integer.parseInt(message.duration) * 1000);
                    int i2 = parseInt == 0 ? 2 : 1;
                    ChatHelper.update(message.mainId, i2, parseInt);
                    arrayList.add(message);
                }

                break;
            default:
                String str = (String) secondary;
                String str3 = (String) primary;
                // Argument 1 of the statement takes primary, and argument 2 takes secondary as
                // text.
                String str4 = "" + str;
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                // Room's check fails if this runs inside a suspending coroutine transaction; the
                // statement is taken from the DAO's shared statement and must be released on every
                // path.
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
                // Without setTransactionSuccessful, endTransaction in the catch rolls the update
                // back, and the statement is released before the exception is rethrown.
                try {
                    statement.executeUpdateDelete();
                    messageDao.database.setTransactionSuccessful();
                } catch (Throwable th) {
                    messageDao.database.endTransaction();
                    messageDao.setQueryIdByCallerStatement.release(statement);
                    throw th;
                }
                // On success the commit happens here, and then the statement goes back to the
                // shared statement for reuse.
                messageDao.database.endTransaction();
                SharedSQLiteStatement sharedStatement = messageDao.setQueryIdByCallerStatement;
                sharedStatement.release(statement);
        }
    }

    /**
     * secondary is the first parameter and primary the second, the reverse of the three-argument
     * constructor's order.
     */
    public BackgroundTaskRunnable(String secondary, String primary) {
        this.mode = 2;
        this.secondary = secondary;
        this.primary = primary;
    }
}
