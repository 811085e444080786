package com.elvalio.itelmobiledialer.backup;

import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Chat backup and restore (C12): A, a new account, passes the first-run backup screen (Google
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
        UserSteps.Phone bob = steps.phone(B);
        steps.logIn(A, "secret1");
        assertFalse(ShadowToast.showedToast("Failed to login Google"));
        assertFalse(ShadowToast.showedToast(steps.app.getString(R.string.google_drive_backup_search_failed)));

        // A writes to Bob from the contacts tab
        steps.chatWith("Bob");
        steps.type(R.id.etMessage, "hello Bob");
        steps.click(R.id.ivSend);
        steps.received(bob, "MESSAGE", "hello Bob");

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

        steps.clearAppData();
        steps.logIn(A, "secret1");
        steps.tab(0);
        // Bob's chat, under his name or number
        ChatWindowActivity restored = (ChatWindowActivity) steps.click(row(steps.front().findViewById(R.id.list), "Bob", B));
        row(restored.chatList, "hello Bob");
    }

    /** The row of the list that shows one of these texts, once it does. */
    private View row(RecyclerView list, String... anyOf) {
        View[] found = {null};
        steps.waitUntil(anyOf[0] + " in the list", () -> {
            list.measure(1000, 1000);
            list.layout(0, 0, 1000, 1000);
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                List<String> shown = texts(list.getChildAt(i));
                for (String text : anyOf) {
                    found[0] = found[0] == null && shown.contains(text) ? list.getChildAt(i) : found[0];
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The texts a view shows. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return found;
        } else if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
