package com.elvalio.itelmobiledialer.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.settings.AppDefaults;
import app.viewids.ViewIds;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;

/**
 * Top up own balance, as this build offers it: the recharge screen (drawer) shows the rows its
 * option flags enable, and its report row lists the user's top-ups from the web API's
 * rechargeHistoryAPI.jsp after the nonce step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RechargeReportTest {
    private static final String ME = "8801700000001";
    private WebApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void reportListsTheTopUp() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(ME, "secret1");
        users.put("8801700000002", "secret2");
        server = new WebApiServer(users);
        // Paid on the card gateway's page, which credits the account on the server.
        server.topUp(ME, 25.0, "card");
        server.topUp("8801700000002", 5.0, "card");
        String url = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        androidx.paging.f1_2.a_4 = app.getResources();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        AppDefaults.applyDefaults();
        UserSession.setUserName(ME);
        UserSession.setPassword("secret1");
        new SIPProvider(app);

        RechargeOptionsActivity options = Robolectric.buildActivity(RechargeOptionsActivity.class).setup().get();
        View report = options.findViewById(ViewIds.report_option);
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(RechargeReportActivity.class.getName(), next.getComponent().getClassName());

        RechargeReportActivity screen = Robolectric.buildActivity(RechargeReportActivity.class, next).setup().get();
        for (int i = 0; i < 200 && screen.rows.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, screen.rows.size());
        assertTrue(screen.rows.get(0), screen.rows.get(0).contains("amount: 25") && screen.rows.get(0).contains("type: card"));
    }
}
