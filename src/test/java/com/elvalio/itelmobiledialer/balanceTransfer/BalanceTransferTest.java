package com.elvalio.itelmobiledialer.balanceTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import app.account2.PrefsStore;
import app.account2.UserSession;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;

/**
 * Balance transfer (drawer item): the screen sends receiver and amount to the web API's
 * addFundAPI.jsp after its nonce step; the server moves the balance, and refuses an amount above
 * the sender's balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BalanceTransferTest {
    private WebApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void transfersAndRefusesAboveBalance() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put("8801700000001", "secret1");
        users.put("8801700000002", "secret2");
        server = new WebApiServer(users);
        server.balances.put("8801700000001", 10.0);
        String url = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        androidx.paging.f1_2.a_4 = app.getResources();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.setUserName("8801700000001");
        UserSession.setPassword("secret1");
        new SIPProvider(app);

        assertEquals("Successful", transfer("8801700000002", "4"));
        assertEquals(6.0, server.balances.get("8801700000001"), 0.001);
        assertEquals(4.0, server.balances.get("8801700000002"), 0.001);

        assertEquals("Insufficient balance", transfer("8801700000002", "7"));
        assertEquals(6.0, server.balances.get("8801700000001"), 0.001);
    }

    /** Fills the form, taps transfer and returns the message the screen shows for the reply. */
    private static String transfer(String receiver, String amount) throws InterruptedException {
        BalanceTransferActivity activity = Robolectric.buildActivity(BalanceTransferActivity.class).setup().get();
        activity.etReceiver.setText(receiver);
        activity.etAmount.setText(amount);
        Dialog before = ShadowDialog.getLatestDialog();
        activity.bTransfer.performClick();
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
