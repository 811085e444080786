package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

/**
 * A Play purchase that comes back to the recharge screen goes on to consumption (and the recharge
 * report) only with the store's SHA1withRSA signature over its exact data and the screen's own
 * developer payload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PurchaseSignatureTest {

    @Test
    public void onlyASignedPurchaseWithThePayloadIsConsumed() throws Exception {
        // The recharge screen is reached with the dialer service's SIPProvider up.
        new SIPProvider(RuntimeEnvironment.getApplication());
        KeyPair store = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String key = Base64.encodeToString(store.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"productId\":\"credit_5\",\"developerPayload\":\"p1\"}";
        String signature = sign(store, data);

        assertTrue(consumed(key, data, signature, "p1"));
        assertFalse(consumed(key, data.replace("credit_5", "credit_50"), signature, "p1"));
        assertFalse(consumed(key, data, "not base64 !", "p1"));
        assertFalse(consumed(key, data, signature, "p2"));
    }

    private static String sign(KeyPair store, String data) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(store.getPrivate());
        signer.update(data.getBytes());
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }

    /** Whether the screen goes on to consume the purchase that the store's result carries. */
    private static boolean consumed(String key, String data, String signature, String payload) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MobileDialer", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        GoogleInAppPurchaseActivity activity = Robolectric.buildActivity(GoogleInAppPurchaseActivity.class).get();
        // What onCreate, setup, the price query and launchPurchaseFlow leave behind.
        activity.payload = payload;
        activity.prices.add(activity.new SkuPrice(5, "credit_5"));
        IabHelper helper = new IabHelper(activity, key);
        helper.setupDone = true;
        helper.requestCode = 10001;
        helper.purchasingItemType = IabHelper.ITEM_TYPE_INAPP;
        helper.purchaseListener = activity.purchaseFinishedListener;
        activity.billingHelper = helper;

        Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", signature);
        activity.onActivityResult(10001, Activity.RESULT_OK, result);
        // Written just before consumeAsync.
        return prefs.contains("isBackEnabledIap");
    }
}
