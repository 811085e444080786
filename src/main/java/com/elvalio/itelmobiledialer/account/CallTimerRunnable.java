/*
 * Clears every group chat that has messages of type 0 or 1. It reads the matching group ids from
 * the messages table through Room on the calling thread. Each id is then passed to
 * MessageRepository.clearGroupChat.
 */
package com.elvalio.itelmobiledialer.account;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import app.chat.MessageRepository;
import app.database.dao.MessageDao;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallTimerRunnable implements Runnable {

    public static final CallTimerRunnable INSTANCE = new CallTimerRunnable();

    @Override
    public final void run() {
        ArrayList<String> list;
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        // The query has no DISTINCT, so a group with three matching messages yields its id three
        // times and is cleared three times.
        RoomSQLiteQuery sqlStatement = RoomSQLiteQuery.acquire("SELECT groupid FROM messages WHERE messagetype IN (0,1) and groupid is not null", 0);
        // Room's check that this call is not made inside a suspending transaction.
        messageDao.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(messageDao.database, sqlStatement, false, null);
        try {
            list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                list.add(query.getString(0));
            }
        } catch (Throwable e) {
            // On a read failure the cursor and statement are released here before rethrowing. On
            // success they go, together with the list, to s_2.b below.
            query.close();
            sqlStatement.release();
            throw e;
        }
        Iterator iterator = androidx.camera.camera2.internal.s_2.b(query, sqlStatement, list);
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            MessageRepository.instance.clearGroupChat(str);
        }
    }
}
