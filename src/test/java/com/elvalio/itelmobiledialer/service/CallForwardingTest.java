package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account2.UserSession;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;

/**
 * Call forwarding (B8): a registered client sets, queries and disables forwarding at the local
 * signalling server (INFO with X-iTelCallForward); each answer reaches the forwarding screen as
 * the broadcast it listens for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallForwardingTest {
    private SignallingServer server;
    private SIPProvider provider;

    @After
    public void tearDown() {
        if (provider != null) {
            provider.close(false);
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void setQueryDisable() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put("8801700000001", "secret1");
        server = new SignallingServer(users);
        int port = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);

        // The service's answer handler, hooked in as DialerService.startSipProvider does.
        LocalBroadcast.initialize(app);
        DialerService service = Robolectric.buildService(DialerService.class).get();
        SIPProvider.dialer.connection = new DialerService.DialerServiceConnection(service);
        List<Intent> answers = new CopyOnWriteArrayList<>();
        IntentFilter filter = new IntentFilter("CALL_FORWARDING_ADD_OR_CHANGE_ACTION");
        filter.addAction("CALL_FORWARDING_QUERY_ACTION");
        filter.addAction("CALL_FORWARDING_DISABLE_ACTION");
        LocalBroadcast.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent);
            }
        }, filter);

        provider = new SIPProvider(app);
        provider.open();
        provider.register("8801700000001", "secret1");
        waitFor(() -> SIPProvider.registered);

        provider.sendCallForwardRequest("set", "8801711111111");
        Intent set = next(answers);
        assertEquals("CALL_FORWARDING_ADD_OR_CHANGE_ACTION", set.getAction());
        assertEquals("8801711111111", set.getStringExtra("call_forwarding_number"));

        provider.sendCallForwardRequest("query", null);
        assertEquals("8801711111111", next(answers).getStringExtra("call_forwarding_number"));

        provider.sendCallForwardRequest("disable", null);
        assertEquals("disabled", next(answers).getStringExtra("call_forwarding_disable_status"));
        provider.sendCallForwardRequest("query", null);
        Intent none = next(answers);
        assertEquals("CALL_FORWARDING_QUERY_ACTION", none.getAction());
        assertNull(none.getStringExtra("call_forwarding_number"));
    }

    private static Intent next(List<Intent> answers) throws InterruptedException {
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", answers.isEmpty() ? null : answers.get(0));
        return answers.remove(0);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }
}
