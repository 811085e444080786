package com.elvalio.itelmobiledialer.backup;

import static org.junit.Assert.assertFalse;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Chat backup and restore: A, a new account, passes the first-run backup screen (Google
 * sign-in, nothing in Drive) without an error, writes to Bob and backs the chats up ("Back up
 * now", which runs AutoBackUpWorker into the Drive stand-in). The app's data is cleared; A logs in
 * again, the first-run screen restores the backup, and the chat with Bob is back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatBackupTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() throws Exception {
        // The database outlives the test (a static instance): the chats go with it.
        steps.clearAppData();
        steps.close();
    }

    @Test
    public void chatsComeBackAfterDataIsCleared() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        assertFalse(ShadowToast.showedToast("Failed to login Google"));
        assertFalse(ShadowToast.showedToast(steps.app.getString(R.string.google_drive_backup_search_failed)));

        // A writes to Bob from the contacts tab; the chat is kept once it shows
        steps.chatWith("Bob");
        steps.type(R.id.etMessage, "hello Bob");
        steps.click(R.id.ivSend);
        steps.bubble("hello Bob");

        // The chat backup screen: drawer, Settings, Chats, Chat backup
        steps.back();
        steps.waitFor(app.dashboard.actions.BaseDashboardActivity.class);
        steps.drawer(R.id.nav_settings);
        steps.click(R.id.chatSettingsLayout);
        steps.click(R.id.chatBackUpOption);
        steps.waitFor(ChatBackupSettingsActivity.class);
        steps.click(R.id.rl_backup_now);
        String done = steps.app.getString(R.string.chat_backup_uploaded_successfully);
        steps.waitUntil("the backup uploaded", () -> steps.text(R.id.backup_status).equals(done));
        steps.waitUntil("all chats backed up", () -> steps.front().findViewById(R.id.allBackedUp).isShown()
                && !steps.front().findViewById(R.id.tookBackUpView).isShown());

        steps.clearAppData();
        steps.logIn(A, "secret1");
        steps.tab(0);
        steps.click(steps.row(R.id.list, "Bob"));
        steps.waitForChat();
        steps.bubble("hello Bob");
    }
}
