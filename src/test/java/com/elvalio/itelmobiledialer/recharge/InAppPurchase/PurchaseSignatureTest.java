package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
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
import java.util.ArrayList;
import java.util.List;

/**
 * A Play purchase that comes back to the recharge screen is reported as bought only with the
 * store's SHA1withRSA signature over its exact data; otherwise -1003.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PurchaseSignatureTest {

    @Test
    public void onlyTheStoresSignaturePasses() throws Exception {
        // The recharge screen is reached with the dialer service's SIPProvider up.
        new SIPProvider(RuntimeEnvironment.getApplication());
        KeyPair store = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String data = "{\"productId\":\"credit_5\",\"developerPayload\":\"p\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(store.getPrivate());
        signer.update(data.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(store.getPublic().getEncoded(), Base64.NO_WRAP);

        assertEquals(0, purchaseResult(key, data, signature));
        assertEquals(-1003, purchaseResult(key, data.replace("credit_5", "credit_50"), signature));
        assertEquals(-1003, purchaseResult(key, data, "not base64 !"));
    }

    /** The response code the purchase listener hears for one purchase flow's result. */
    private static int purchaseResult(String key, String data, String signature) {
        GoogleInAppPurchaseActivity activity = Robolectric.buildActivity(GoogleInAppPurchaseActivity.class).get();
        // What setup and launchPurchaseFlow leave on the helper.
        IabHelper helper = new IabHelper(activity, key);
        helper.setupDone = true;
        helper.requestCode = 10001;
        helper.purchasingItemType = IabHelper.ITEM_TYPE_INAPP;
        List<Integer> codes = new ArrayList<>();
        helper.purchaseListener = (result, purchase) -> codes.add(result.responseCode);
        activity.billingHelper = helper;

        Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", signature);
        activity.onActivityResult(10001, Activity.RESULT_OK, result);
        assertEquals(1, codes.size());
        return codes.get(0);
    }
}
