package com.elvalio.itelmobiledialer.account;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import java.util.ArrayList;

import app.chat.MessageRepository;
import app.database.dao.MessageDao;

/**
 * The group half of "clear all chats" (MessageNumbersLoader clears the one-to-one chats): every
 * group that has messages gets its history replaced by a chat-cleared marker.
 */
public final class GroupIdsLoader implements Runnable {

    public static final GroupIdsLoader INSTANCE = new GroupIdsLoader();

    @Override
    public final void run() {
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT groupid FROM messages WHERE groupid IS NOT NULL AND groupid != ''", 0);
        messageDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(messageDao.database, query, false, null);
        ArrayList<String> groupIds = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                groupIds.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        for (String groupId : groupIds) {
            MessageRepository.instance.clearGroupChat(groupId);
        }
    }
}
