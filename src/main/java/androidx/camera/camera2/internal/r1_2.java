/*
 * Adapts one held object to two listener roles: it casts a to a BillingDataSource for purchase
 * query results and to a CaptureSession for the burst capture callback, so each instance must be
 * built with the object its role expects.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;

import com.elvalio.itelmobiledialer.inappbilling.BillingDataSource;

import java.util.List;
import java.util.Objects;

public final class r1_2 implements CameraBurstCaptureCallback.a, com.android.billingclient.api.PurchasesResponseListener {
    public final Object a;

    public r1_2(Object obj) {
        this.a = obj;
    }

    /**
     * Purchases are processed only when the response code is 0; any other value is just logged.
     */
    @Override
    public void onQueryPurchasesResponse(final com.android.billingclient.api.BillingResult billingResult, final List list) {
        final BillingDataSource billingDataSource = (BillingDataSource)this.a;
        final Handler handler = BillingDataSource.handler;
        Objects.requireNonNull(billingDataSource);
        if (billingResult.getResponseCode() != 0) {
            u1_2.b(android.support.v4.media.e_2.f("Problem getting subscriptions: "), billingResult.getDebugMessage(), "InAppPurchase-Test-BDS");
        }
        else {
            billingDataSource.processPurchases(list, billingDataSource.knownSubscriptions);
        }
    }

    /**
     * The parameters are unused. The state check and the l call both happen under
     * captureSession.a, the lock t1_2 and s1_2 also hold, so that code cannot change the state
     * between them.
     */
    public void b(final CameraCaptureSession cameraCaptureSession, final int n, final boolean b) {
        final CaptureSession captureSession = (CaptureSession)this.a;
        synchronized (captureSession.a) {
            if (captureSession.l == CaptureSession.State.OPENED) {
                captureSession.l(captureSession.g);
            }
        }
    }
}
