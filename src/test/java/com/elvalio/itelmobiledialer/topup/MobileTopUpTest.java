package com.elvalio.itelmobiledialer.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.TopUpServer;

/**
 * Mobile airtime top-up (drawer): from the top-up log the user opens the form, which loads the
 * countries and, for the chosen one, the operators and plans from the top-up server (raw TCP);
 * the quote for number and amount opens the confirmation, and confirming tops the number up,
 * paid from the balance on the server, and logs it in the topuplog table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MobileTopUpTest {
    private static final String ME = "8801700000001";
    private TopUpServer server;

    @After
    public void tearDown() throws Exception {
        AppDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM topuplog");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void topsUpNumberAndLogsIt() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(ME, "secret1");
        server = new TopUpServer(users);
        server.balances.put(ME, 10.0);
        server.addCountry(880, "Bangladesh", "BDT");
        server.addOperator(17, 880, "Operator A", 100, "Prepaid", "Postpaid");
        int port = server.start();
        Application app = RuntimeEnvironment.getApplication();
        // As BaseApplication.onCreate does; the account is the one a login stored.
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.putString("username", ME);
        UserSession.putString("password", "secret1");
        UserSession.putString(MobileTopUpActivity.PREF_HOST, "127.0.0.1");
        UserSession.putString(MobileTopUpActivity.PREF_PORT, String.valueOf(port));

        TopUpLogReportActivity log = Robolectric.buildActivity(TopUpLogReportActivity.class).setup().get();
        log.findViewById(R.id.new_topup).performClick();
        Intent form = shadowOf(log).getNextStartedActivity();
        MobileTopUpActivity topUp = Robolectric.buildActivity(MobileTopUpActivity.class, form).setup().get();
        waitFor(() -> topUp.countrySpinner.getAdapter() != null);
        assertEquals("Bangladesh", topUp.countrySpinner.getSelectedItem());

        topUp.countryStepView.performClick();
        waitFor(() -> topUp.planSpinner.getAdapter() != null);
        assertEquals("Operator A", topUp.operatorSpinner.getSelectedItem());
        topUp.mobileNumberInput.setText("8801711111111");
        topUp.amountInput.setText("500");
        topUp.amountStepView.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(topUp).getNextStartedActivity()) != null);
        assertNotNull(next[0]);

        ConfirmTopUpActivity confirm = Robolectric.buildActivity(ConfirmTopUpActivity.class, next[0]).setup().get();
        assertEquals("5.00 USD", confirm.binding.tvCost.getText().toString());
        confirm.binding.confirmButton.performClick();
        waitFor(() -> logged() > 0);
        assertEquals(1, logged());
        assertEquals(1, server.topUps.size());
        assertEquals(5.0, server.balances.get(ME), 0.001);
    }

    private static int logged() {
        Cursor c = AppDatabase.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT 1 FROM topuplog WHERE number=? AND amount=? AND status=1", new Object[]{"8801711111111", "500"});
        int n = c.getCount();
        c.close();
        return n;
    }

    /** The server answers on the connection's own thread; its broadcasts come through the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
