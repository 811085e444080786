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

import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.service.DialerService;

/**
 * Block and unblock (D4) for the logged-in user, against the signalling stand-in: the block
 * request is challenged, answered with the hashed password and the number, and the accepted
 * number is in the app's block table and the server's list; the unblock takes it off both; a block
 * the server refuses (the password changed) is stored nowhere. The screen that starts it, the chat
 * list's menu, is not whole in this tree yet, so the test drives BlockListManager as that menu does.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BlockListManagerTest {
    private static final String A = "8801700000001", OTHER = "8801700000009", THIRD = "8801700000007";
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private UserSteps steps;

    @After
    public void tearDown() {
        worker.shutdown();
        steps.close();
    }

    @Test
    public void blockThenUnblockAndRefusedBlock() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        BlockListManager manager = BlockListManager.getInstance();

        new Thread(manager.new BlockTask(OTHER)).start();
        steps.waitUntil("blocked", () -> blocked(OTHER) && steps.signalling.blocked.get(A).contains(OTHER));
        manager.unblockContact(OTHER);
        steps.waitUntil("unblocked", () -> !blocked(OTHER) && !steps.signalling.blocked.get(A).contains(OTHER));

        steps.users.put(A, "changed");
        new Thread(manager.new BlockTask(THIRD)).start();
        steps.waitUntil("the refusal", () -> THIRD.equals(manager.blockState.label) && manager.blockState.index != -1);
        assertEquals(2, manager.blockState.index);
        assertFalse(blocked(THIRD));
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
