package blocklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.service.DialerService;

/**
 * Block and unblock for the logged-in user, against the signalling stand-in: A holds the chat
 * with Bob in the chats tab and picks Block from its long-press menu; the request is challenged,
 * answered with the hashed password and the number, and Bob is in the app's block table and the
 * server's list. Bob's contact page then reads "Unblock", and its tap takes him off both. A block
 * the server refuses (the password changed) is stored nowhere, and the page still reads "Block".
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BlockListManagerTest {
    private static final String A = "8801700000001", B = "8801700000002";
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private UserSteps steps;

    @After
    public void tearDown() {
        worker.shutdown();
        steps.close();
    }

    @Test
    public void blockFromTheChatListUnblockAndRefusedBlockFromTheContactPage() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.chatWith("Bob");
        steps.type(R.id.etMessage, "see you");
        steps.click(R.id.ivSend);
        steps.receiveText(b, "see you");
        steps.back();

        steps.tab(0);
        steps.waitForText("see you");
        steps.longPress("Bob");
        // The menu is built once the chat's state is read
        steps.waitUntil("the chat's menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        steps.dialogItem("Block");
        steps.waitUntil("blocked", () -> blocked(B) && steps.signalling.blocked.get(A).contains(B));

        steps.tab(2);
        steps.clickText(R.id.tvName, "Bob");
        steps.waitFor(ContactDetailsActivity.class);
        steps.waitUntil("the page reads Unblock", () -> "Unblock".equals(steps.text(R.id.tvBlock)));
        steps.click(steps.scrollTo(R.id.tvBlock));
        steps.waitUntil("unblocked", () -> !blocked(B) && !steps.signalling.blocked.get(A).contains(B)
                && "Block".equals(steps.text(R.id.tvBlock)));

        steps.users.put(A, "changed");
        BlockListManager manager = BlockListManager.getInstance();
        Slot blocking = manager.blockState;
        steps.click(steps.scrollTo(R.id.tvBlock));
        steps.waitUntil("the refusal", () -> manager.blockState != blocking && manager.blockState.index != -1);
        assertEquals(2, manager.blockState.index);
        assertFalse(blocked(B));
        assertEquals("Block", steps.text(R.id.tvBlock));
    }

    /** The app's blocked check, on a worker thread as Room wants. */
    private boolean blocked(String number) {
        DialerService service = (DialerService) steps.services.get(DialerService.class).get();
        try {
            return worker.submit(() -> service.connection.isBlocked(number)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
