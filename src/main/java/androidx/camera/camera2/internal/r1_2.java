package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;

import com.elvalio.itelmobiledialer.inappbilling.BillingDataSource;

import java.util.List;
import java.util.Objects;

public final class r1_2 implements g1_2.a, com.android.billingclient.api.j_2 {
    public final Object a;

    public r1_2(Object obj) {
        this.a = obj;
    }

    /**
     * Purchases are processed only when billingResult.a is 0; any other value is just logged.
     */
    @Override
    public void a(final com.android.billingclient.api.g_2 billingResult, final List list) {
        final BillingDataSource billingDataSource = (BillingDataSource)this.a;
        final Handler handler = BillingDataSource.handler;
        Objects.requireNonNull(billingDataSource);
        if (billingResult.a != 0) {
            u1_2.b(android.support.v4.media.e_2.f("Problem getting subscriptions: "), billingResult.b, "InAppPurchase-Test-BDS");
        }
        else {
            billingDataSource.processPurchases(list, billingDataSource.knownSubscriptions);
        }
    }

    public void b(final CameraCaptureSession cameraCaptureSession, final int n, final boolean b) {
        final CaptureSession captureSession = (CaptureSession)this.a;
        // State l is read under the session lock; outside OPENED this callback does nothing.
        synchronized (captureSession.a) {
            if (captureSession.l == CaptureSession.State.OPENED) {
                captureSession.l(captureSession.g);
            }
        }
    }
}
