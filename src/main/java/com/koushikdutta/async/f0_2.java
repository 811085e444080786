package com.koushikdutta.async;

import android.app.Activity;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.GoogleInAppPurchaseDaoImpl;

/**
 * State of the chat window on screen (group flag, text size, activity) and the purchase log store,
 * whose single instance deletes a logged purchase once the server has it.
 */
public final class f0_2 {
    /** Whether the open chat window is a group chat; ChatWindowActivity sets it. */
    public static boolean d;
    /** The chat window while it is on screen, else null. */
    public static Activity g;
    /** Chat text size step (the "chatTextSize" setting); bubbles use 12 + 3 * h sp. */
    public static int h = 2;

    private static final f0_2 INSTANCE = new f0_2();

    public static f0_2 c() {
        return INSTANCE;
    }

    /**
     * Whether a message for this number or group lands in the chat window on screen, with the
     * same encryption (encrypted 1 or 0).
     */
    public static boolean e(String number, String groupId, int encrypted) {
        String open = androidx.camera.core.d_2.d;
        if (g == null || open == null || (encrypted != 0) != androidx.camera.core.f0_2.e) {
            return false;
        }
        if (groupId != null && !groupId.isEmpty()) {
            return d && open.equals(groupId);
        }
        return !d && open.equals(number);
    }

    /** Deletes the logged purchases with this token. */
    public void a(String token) {
        GoogleInAppPurchaseDaoImpl dao = (GoogleInAppPurchaseDaoImpl) AppDatabase.getInstance().googleInAppPurchaseDao();
        dao.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement pool = dao.deleteByTokenStatement;
        SupportSQLiteStatement statement = pool.acquire();
        if (token == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, token);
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
}
