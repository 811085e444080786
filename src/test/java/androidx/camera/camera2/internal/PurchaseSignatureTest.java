package androidx.camera.camera2.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;

/** A Play purchase passes only with the store's SHA1withRSA signature over its exact data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PurchaseSignatureTest {

    @Test
    public void onlyTheMatchingSignaturePasses() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String data = "{\"productId\":\"credit_5\",\"developerPayload\":\"p\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        PublicKey key = n1_2.decodePublicKey(Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
        assertEquals(Boolean.TRUE, n1_2.verifySignature(key, data, signature));
        assertEquals(Boolean.FALSE, n1_2.verifySignature(key, data.replace("credit_5", "credit_50"), signature));
        assertEquals(Boolean.FALSE, n1_2.verifySignature(key, data, "not base64 !"));
        PublicKey other = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic();
        assertEquals(Boolean.FALSE, n1_2.verifySignature(other, data, signature));

        try {
            n1_2.decodePublicKey(Base64.encodeToString("no key".getBytes(), Base64.NO_WRAP));
            fail("a malformed key was accepted");
        } catch (IOException expected) {
        }
    }
}
