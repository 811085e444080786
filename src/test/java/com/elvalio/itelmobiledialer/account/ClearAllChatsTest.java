package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.chat.MessageRepository;
import app.message.MessageEntry;
import app.settings.AppDefaults;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

/**
 * Clear all chats (F2, chat settings): after the confirm, a one-to-one chat and a group chat each
 * hold a chat-cleared marker in place of their history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClearAllChatsTest {
    private static final String NUMBER = "8801711111111";
    private static final String GROUP = "clear-all-group";

    @After
    public void tearDown() {
        // The database outlives the test (a static instance)
        AppDatabase.getInstance().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM messages WHERE number=? OR groupid=?", new Object[]{NUMBER, GROUP});
    }

    @Test
    public void clearAllChatsLeavesMarkers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        AppDefaults.applyDefaults();
        // Room refuses the main thread, as in the app
        Thread insert = new Thread(() -> {
            MessageRepository.instance.insertMessageIfNew(message(NUMBER, null, "clear-all-1", "hello"));
            MessageRepository.instance.insertMessageIfNew(message(NUMBER, GROUP, "clear-all-2", "hello group"));
        });
        insert.start();
        insert.join();

        ChatSettingsActivity settings = Robolectric.buildActivity(ChatSettingsActivity.class).setup().get();
        settings.findViewById(R.id.clearChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        boolean cleared = false;
        for (int i = 0; i < 100 && !cleared; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            cleared = has("SELECT 1 FROM messages WHERE callerid LIKE ? AND number=? AND groupid IS NULL", "n-" + NUMBER + "-%-chat-cleared", NUMBER)
                    && has("SELECT 1 FROM messages WHERE callerid LIKE ? AND groupid=?", "g-" + GROUP + "-%-chat-cleared", GROUP);
        }
        assertTrue(cleared);
    }

    private static MessageEntry message(String number, String groupId, String callerId, String text) {
        MessageEntry entry = new MessageEntry();
        entry.number = number;
        entry.groupId = groupId;
        entry.isGroup = groupId != null;
        entry.callerId = callerId;
        entry.content = text;
        entry.time = 1000L;
        return entry;
    }

    private static boolean has(String sql, Object... args) {
        Cursor c = AppDatabase.getInstance().getOpenHelper().getReadableDatabase().query(sql, args);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }
}
