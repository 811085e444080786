package com.elvalio.itelmobiledialer.billPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * Pay a bill: the bill of a payment token is looked up at the web API; Pay goes through the
 * nonce step, the server sends an OTP, and with it the bill is paid from the user's balance.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BillPayTest {
    private static final String ME = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void paysBillWithOtp() throws Exception {
        steps = new UserSteps(ME, "secret1");
        steps.web.balances.put(ME, 50.0);
        Map<String, String> bill = new LinkedHashMap<>();
        bill.put("totalPayableAmt", "20");
        bill.put("vatAmt", "3");
        bill.put("serviceName", "Domain renewal");
        bill.put("clientEmail", "owner@example.com");
        steps.web.bills.put("TK-1001", bill);
        steps.logIn(ME, "secret1");

        // Bill pay is an item of the More tab, which this build's dashboard has not; it is opened
        // as that item opens it.
        steps.front().startActivity(new Intent(steps.front(), BillPayActivityAlaap.class));
        steps.waitFor(BillPayActivityAlaap.class);
        steps.click(R.id.domain_bill_option);
        steps.waitFor(DomainBillActivity.class);
        steps.type(R.id.domainBillText, "TK-1001");
        steps.click(R.id.billPaySubmit);
        AlertDialog info = (AlertDialog) dialog(null);
        assertTrue(message(info).contains("totalPayableAmt: 20"));

        steps.click(info.getButton(AlertDialog.BUTTON_POSITIVE));
        Dialog otp = dialog(info);
        // The code the server sent to the user's phone.
        steps.waitUntil("the code", () -> steps.web.billOtps.containsKey("TK-1001"));
        ((EditText) otp.findViewById(R.id.etOtp)).setText(steps.web.billOtps.get("TK-1001"));
        steps.click(otp.findViewById(R.id.btnSubmitOtp));
        assertEquals("Bill payment successful", message(dialog(otp)));
        assertEquals(30.0, steps.web.balances.get(ME), 0.001);
        assertEquals(ME, bill.get("paid"));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The next dialog the screen shows after this one (its progress dialogs passed over). */
    private Dialog dialog(Dialog before) {
        steps.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
