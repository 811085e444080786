package com.elvalio.itelmobiledialer.billPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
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
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;

/**
 * Pay a bill (bill pay menu, domain bill): the bill of a payment token is looked up at the web
 * API's btclBillPayment.jsp; Pay Now goes through the nonce step, the server asks for the OTP it
 * sent, and with it the bill is paid from the user's balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BillPayTest {
    private static final String ME = "8801700000001";
    private WebApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void paysBillWithOtp() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(ME, "secret1");
        server = new WebApiServer(users);
        server.balances.put(ME, 50.0);
        Map<String, String> bill = new LinkedHashMap<>();
        bill.put("totalPayableAmt", "20");
        bill.put("vatAmt", "3");
        bill.put("serviceName", "Domain renewal");
        bill.put("clientEmail", "owner@example.com");
        server.bills.put("TK-1001", bill);
        String url = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.setUserName(ME);
        UserSession.setPassword("secret1");
        new SIPProvider(app);

        BillPayActivityAlaap menu = Robolectric.buildActivity(BillPayActivityAlaap.class).setup().get();
        menu.findViewById(R.id.domain_bill_option).performClick();
        DomainBillActivity screen = Robolectric.buildActivity(DomainBillActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        screen.tokenInput.setText("TK-1001");
        screen.findViewById(R.id.billPaySubmit).performClick();
        AlertDialog info = (AlertDialog) awaitDialog(null);
        assertTrue(message(info).contains("totalPayableAmt: 20"));

        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog otp = awaitDialog(info);
        for (int i = 0; i < 100 && !server.billOtps.containsKey("TK-1001"); i++) {
            Thread.sleep(50);
        }
        ((EditText) otp.findViewById(R.id.etOtp)).setText(server.billOtps.get("TK-1001"));
        otp.findViewById(R.id.btnSubmitOtp).performClick();
        Dialog result = awaitDialog(otp);
        assertEquals("Bill payment successful", message(result));
        assertEquals(30.0, server.balances.get(ME), 0.001);
        assertEquals(ME, bill.get("paid"));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The next dialog the screen shows after `before` (its progress dialogs passed over). */
    private static Dialog awaitDialog(Dialog before) throws InterruptedException {
        Dialog latest = null;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            latest = ShadowDialog.getLatestDialog();
            if (latest != before && latest instanceof AlertDialog && latest.isShowing()) {
                return latest;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog after " + latest);
    }
}
