package com.elvalio.itelmobiledialer.dashboard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.core.AppPrefs;
import app.settings.AppDefaults;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.SignallingServer;

/**
 * See balance: with the dashboard open, the dialer service registers at the signalling server,
 * whose answer carries the balance; the service's broadcast redraws the drawer header's balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BalanceTest {
    private static final String ME = "8801700000001";
    private SignallingServer server;
    private ServiceController<DialerService> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void headerShowsBalanceFromRegistration() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(ME, "secret1");
        server = new SignallingServer(users);
        server.balances.put(ME, "12.50");
        int port = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        // As BaseApplication.onCreate does; the account is the one a login stored.
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        AppPrefs.initDefaults(app);
        androidx.paging.f1_2.a_4 = app.getResources();
        AppDefaults.applyDefaults();
        UserSession.putString("username", ME);
        UserSession.putString("password", "secret1");

        SaluteCybTelDashboardActivity dashboard = Robolectric.buildActivity(SaluteCybTelDashboardActivity.class).setup().get();
        controller = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 100 && !dashboard.tvBalance.getText().toString().endsWith("12.50"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String shown = dashboard.tvBalance.getText().toString();
        assertTrue(shown, shown.endsWith(" 12.50"));
    }
}
