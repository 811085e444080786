package com.elvalio.itelmobiledialer.account;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.CallLogDaoImpl;
import calllog.CallLogItem;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

/**
 * Background step chosen by type. Type 1: "Delete" in a call log row's menu marks that call's
 * rows deleted (is_deleted=1 by callId), so the lists, which show is_deleted = 0 only, drop it.
 * The type 4 that MessageSender.sendFile posts (nothing calls that method) has no known step.
 */
public final class ActionSwitchRunnable implements Runnable {
    public final Object target;
    public final int type;

    public ActionSwitchRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 1) {
            String callId = ((CallLogItem) target).itemId;
            CallLogDaoImpl dao = (CallLogDaoImpl) AppDatabase.getInstance().callLogDao();
            dao.database.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = dao.markDeletedByCallIdStatement.acquire();
            if (callId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, callId);
            }
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
                dao.markDeletedByCallIdStatement.release(statement);
            }
        }
    }
}
