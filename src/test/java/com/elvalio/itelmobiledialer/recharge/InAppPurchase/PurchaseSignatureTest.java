package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * The Play purchase check (E3): a purchase that comes back to the Play credit screen goes on to
 * consumption (and the recharge report) only with the store's SHA1withRSA signature over its
 * exact data and the screen's own developer payload.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PurchaseSignatureTest {
    private UserSteps steps;
    private GoogleInAppPurchaseActivity screen;
    private KeyPair store;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void onlyASignedPurchaseWithThePayloadIsConsumed() throws Exception {
        steps = new UserSteps("8801700000001", "secret1");
        steps.web.playAmounts.put("credit_5", 5.0);
        steps.logIn("8801700000001", "secret1");
        steps.drawerHeader(R.id.ivAddBalance);
        steps.click(R.id.in_app_purchase_option);
        screen = steps.waitFor(GoogleInAppPurchaseActivity.class);
        steps.waitUntil("the amounts", () -> !screen.prices.isEmpty());
        store = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String data = "{\"productId\":\"credit_5\",\"developerPayload\":\"" + screen.payload + "\"}";
        String signature = sign(data);

        assertFalse(consumed(data.replace("credit_5", "credit_50"), signature));
        assertFalse(consumed(data, "not base64 !"));
        String otherPayload = data.replace(screen.payload, "p2");
        assertFalse(consumed(otherPayload, sign(otherPayload)));
        assertTrue(consumed(data, signature));
    }

    private String sign(String data) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(store.getPrivate());
        signer.update(data.getBytes());
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }

    /** Whether the screen goes on to consume the purchase that the store's result carries. */
    private boolean consumed(String data, String signature) {
        SharedPreferences prefs = steps.app.getSharedPreferences("MobileDialer", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        // What Play's billing service leaves behind once set up and a purchase flow launched:
        // here the store's key is the test's.
        IabHelper helper = new IabHelper(screen, Base64.encodeToString(store.getPublic().getEncoded(), Base64.NO_WRAP));
        helper.setupDone = true;
        helper.requestCode = 10001;
        helper.purchasingItemType = IabHelper.ITEM_TYPE_INAPP;
        helper.purchaseListener = screen.purchaseFinishedListener;
        screen.billingHelper = helper;

        Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", signature);
        screen.onActivityResult(10001, Activity.RESULT_OK, result);
        // Written just before consumeAsync.
        return prefs.contains("isBackEnabledIap");
    }
}
