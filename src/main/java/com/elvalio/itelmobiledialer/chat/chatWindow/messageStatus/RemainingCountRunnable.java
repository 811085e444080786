package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus;

import android.database.Cursor;
import android.widget.TextView;

import androidx.room.RoomSQLiteQuery;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.account2.UserSession;
import app.chat.GroupRepository;

/**
 * Counts, off the main thread, the group members who have not yet seen and not yet received the
 * message, and shows both counts on the info screen.
 */
public final class RemainingCountRunnable implements Runnable {
    public final MessageStatusDetailsActivity activity;
    public final TextView seenRemaining;
    public final TextView deliveryRemaining;

    public RemainingCountRunnable(MessageStatusDetailsActivity activity, TextView seenRemaining, TextView deliveryRemaining) {
        this.activity = activity;
        this.seenRemaining = seenRemaining;
        this.deliveryRemaining = deliveryRemaining;
    }

    @Override
    public void run() {
        // The sender is a member too, but gets no receipt of its own message.
        int others = 0;
        String[] numbers = GroupRepository.getGroupNumbers(activity.getGroupId());
        if (numbers != null) {
            String self = UserSession.getSelfNumber();
            for (String number : numbers) {
                if (!number.isEmpty() && !number.equals(self)) {
                    others++;
                }
            }
        }
        int seen = 0;
        int delivered = 0;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT SUM(seen_time > 0), SUM(seen_time > 0 OR delivery_time > 0) FROM message_status_table WHERE callerid = ?", 1);
        String callId = activity.getCallId();
        if (callId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, callId);
        }
        Cursor cursor = AppDatabase.getInstance().query(statement);
        try {
            if (cursor.moveToFirst()) {
                seen = cursor.getInt(0);
                delivered = cursor.getInt(1);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        int seenLeft = Math.max(0, others - seen);
        int deliveryLeft = Math.max(0, others - delivered);
        activity.runOnUiThread(() -> {
            seenRemaining.setText(activity.getString(R.string.remaining_count, seenLeft));
            deliveryRemaining.setText(activity.getString(R.string.remaining_count, deliveryLeft));
        });
    }
}
