package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.android.vending.billing.StoreBuyScreen;
import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * Buy credit with Google Play: the header's "+" and the Play option show the amounts the web
 * API offers; the user picks one and taps recharge: the store's screen opens, the user leaves it
 * unpaid, the screen says nothing was charged, and the balance stays.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GooglePlayCreditTest {
    private static final String ME = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void amountsListedAndPurchaseStaysUnpaid() throws Exception {
        steps = new UserSteps(ME, "secret1");
        steps.web.playAmounts.put("credit_1", 1.0);
        steps.web.playAmounts.put("credit_5", 5.0);
        steps.web.playAmounts.put("credit_10", 10.0);
        steps.web.balances.put(ME, 0.0);
        steps.playStore();
        steps.logIn(ME, "secret1");

        steps.drawerHeader(R.id.ivAddBalance);
        steps.click(R.id.in_app_purchase_option);
        steps.waitFor(GoogleInAppPurchaseActivity.class);
        RecyclerView amounts = steps.front().findViewById(R.id.rvRechargeOptions);
        steps.waitUntil("three amounts", () -> amounts.getChildCount() == 3);
        steps.click(amounts.getChildAt(2).findViewById(R.id.root));
        assertTrue(steps.text(R.id.rechargeBtn), steps.text(R.id.rechargeBtn).startsWith("Recharge 10.00"));

        // The store's screen opens for the amount's product; the user leaves it, and nothing is paid.
        steps.click(R.id.rechargeBtn);
        assertEquals("credit_10", steps.waitFor(StoreBuyScreen.class).getIntent().getStringExtra("sku"));
        steps.clickText("Cancel");
        steps.waitFor(GoogleInAppPurchaseActivity.class);
        String said = steps.text(R.id.tvInAppPurchase);
        assertTrue(said, said.startsWith("Not paid, nothing was charged: User canceled.") && steps.showing(said));
        assertEquals(0.0, steps.web.balances.get(ME), 0.001);
    }
}
