package blocklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account2.UserSession;
import localserver.SignallingServer;

/**
 * Block and unblock through BlockListManager against the local signalling server: the block
 * request is challenged, answered with the hashed password and the number, and the accepted
 * number lands in the block table; the unblock takes it off the server's list; a block sent with
 * a wrong password is refused and stored nowhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlockListManagerTest {
    private static final String ME = "8801700000001";
    private static final String OTHER = "8801700000009";
    private SignallingServer server;
    private SIPProvider provider;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdown();
        if (provider != null) {
            provider.close(false);
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void blockThenUnblockAndRefusedBlock() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(ME, "secret1");
        server = new SignallingServer(users);
        int port = server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().context = app;
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.setUserName(ME);
        UserSession.setPassword("secret1");
        provider = new SIPProvider(app);
        provider.open();
        provider.register(UserSession.getUsername(), UserSession.getPassword());
        waitFor(() -> SIPProvider.registered);
        // What DialerService.startSipProvider hands the signalling client.
        DialerService.DialerServiceConnection connection = new DialerService.DialerServiceConnection(null);
        SIPProvider.dialer.serviceHolder = connection;

        BlockListManager manager = BlockListManager.getInstance();
        new Thread(manager.new BlockTask(OTHER)).start();
        waitFor(() -> blocked(connection, OTHER));
        assertTrue(blocked(connection, OTHER));
        assertTrue(server.blocked.get(ME).contains(OTHER));

        // The local row is dropped by BackgroundTask case 6, which can't run yet (its other cases
        // name classes still missing), so the unblock is checked at the server.
        manager.unblockContact(OTHER);
        waitFor(() -> !server.blocked.get(ME).contains(OTHER));
        assertFalse(server.blocked.get(ME).contains(OTHER));

        // Wrong password: the server refuses (status 2) and nothing is stored.
        users.put(ME, "changed");
        String third = "8801700000007";
        new Thread(BlockListManager.getInstance().new BlockTask(third)).start();
        waitFor(() -> third.equals(manager.blockState.label) && manager.blockState.index != -1);
        assertEquals(2, manager.blockState.index);
        assertFalse(blocked(connection, third));
    }

    /** The app's blocked check, on a worker thread as Room wants. */
    private boolean blocked(DialerService.DialerServiceConnection connection, String number) {
        try {
            return worker.submit(() -> connection.isBlocked(number)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }
}
