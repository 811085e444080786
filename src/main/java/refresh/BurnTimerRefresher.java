package refresh;

import android.database.Cursor;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.chatwindow.MessageSender;

/**
 * After a chat's self-destruct time changed: the sender of the open chat sends burning messages
 * while that chat has a burn time stored.
 */
public final class BurnTimerRefresher {
    public static BurnTimerRefresher instance;

    public static synchronized BurnTimerRefresher getInstance() {
        if (instance == null) {
            instance = new BurnTimerRefresher();
        }
        return instance;
    }

    public void refresh() {
        MessageSender sender = MessageSender.getInstance();
        String target = sender.peerId;
        if (target == null) {
            return;
        }
        long burnMillis = 0;
        Cursor cursor = AppDatabase.getInstance().query("SELECT burn_time_millis FROM burn_timers WHERE target=?", new Object[]{target});
        try {
            if (cursor.moveToFirst()) {
                burnMillis = cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        sender.burn = burnMillis > 0;
    }
}
