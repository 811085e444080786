/*
 * Clears every one-to-one chat that has messages of type 0 or 1. It reads each such message's
 * number through Room on the calling thread. Each number is then passed to
 * MessageRepository.clearIndividualChat.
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

public final class MessageNumbersLoader implements Runnable {

    public static final MessageNumbersLoader INSTANCE = new MessageNumbersLoader();

    @Override
    public final void run() {
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        // Only rows with a null groupid are read, so group messages are left alone. There is no
        // DISTINCT, so a number with five matching messages is cleared five times.
        RoomSQLiteQuery sqlStatement = RoomSQLiteQuery.acquire("SELECT number FROM messages WHERE messagetype IN (0,1) and groupid is null", 0);
        // Room's check that this call is not made inside a suspending transaction.
        messageDao.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(messageDao.database, sqlStatement, false, null);
        ArrayList<String> list;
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
            MessageRepository.instance.clearIndividualChat(str);
        }
    }
}
