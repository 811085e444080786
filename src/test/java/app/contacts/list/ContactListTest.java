package app.contacts.list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;

/**
 * Browse contacts: after the log-in the app syncs the server's contact table, where Bob uses
 * the app and Carol does not. The contacts tab's All page lists both; its App page and the chats
 * tab's new-chat picker offer Bob alone. With no favourites page, the tab shows no star. Bob's row
 * offers a free call and a chat, Carol's a call outside the app, each button with its word.
 * Bob picked in the new-chat picker opens his chat, also after the phone turned.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContactListTest {
    private static final String A = "8801700000001", B = "8801700000002", C = "8801700000033";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void onlyAppUsersAreOfferedForChats() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.web.contacts.put(C, "Carol");
        steps.logIn(A, "secret1");

        steps.tab(2);
        steps.click(R.id.tvAll);
        steps.waitUntil("both contacts listed", () -> steps.texts(R.id.tvName).containsAll(Arrays.asList("Bob", "Carol")));
        // A row's buttons say what they do, each word shown with its button
        steps.waitUntil("Bob's call and chat buttons", () -> UserSteps.findText(UserSteps.rowOf(steps.waitForText("Bob")), "Free call") != null
                && UserSteps.findText(UserSteps.rowOf(steps.waitForText("Bob")), "Chat") != null);
        View carol = UserSteps.rowOf(steps.waitForText("Carol"));
        assertTrue(UserSteps.findText(carol, "Call outside the app") != null && UserSteps.findText(carol, "Free call") == null);
        // No favourites page here: no star to tap
        assertFalse(steps.front().findViewById(R.id.ivFab).isShown());
        steps.click(R.id.tvApp);
        assertTrue(steps.texts(R.id.tvName).contains("Bob"));
        assertFalse(steps.texts(R.id.tvName).contains("Carol"));

        steps.tab(0);
        steps.click(R.id.fab);
        steps.waitFor(ContactPickerActivity.class);
        steps.waitUntil("the picker's rows", () -> steps.texts(R.id.tvContactName).contains("Bob"));
        assertFalse(steps.texts(R.id.tvContactName).contains("Carol"));
        // The phone turns while the picker is open: Bob picked still opens his chat
        steps.turn("+land");
        steps.click(steps.row(R.id.rvPickerContacts, "Bob"));
        steps.waitForChat();
    }
}
