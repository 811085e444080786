package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.MessageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The members who have seen one message, and those it has reached but who have not seen it yet.
 * Both lists follow message_status_table as receipts arrive.
 */
public class StatusViewModel extends ViewModel {
    public final LiveData<List<MessageStatus>> seenStatuses;
    public final LiveData<List<MessageStatus>> deliveredStatuses;

    public StatusViewModel(String callId) {
        seenStatuses = query(callId, "seen_time > 0 ORDER BY seen_time DESC");
        deliveredStatuses = query(callId, "seen_time <= 0 AND delivery_time > 0 ORDER BY delivery_time DESC");
    }

    private static LiveData<List<MessageStatus>> query(String callId, String condition) {
        AppDatabase database = AppDatabase.getInstance();
        return database.getInvalidationTracker().createLiveData(new String[]{"message_status_table"}, false, () -> {
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                    "SELECT number, delivery_time, seen_time FROM message_status_table WHERE callerid = ? AND " + condition, 1);
            if (callId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, callId);
            }
            List<MessageStatus> statuses = new ArrayList<>();
            Cursor cursor = database.query(statement);
            try {
                while (cursor.moveToNext()) {
                    statuses.add(MessageStatus.newBuilder().callerId(callId).number(cursor.getString(0))
                            .deliveryTime(cursor.getLong(1)).seenTime(cursor.getLong(2)).build());
                }
            } finally {
                cursor.close();
                statement.release();
            }
            return statuses;
        });
    }
}
