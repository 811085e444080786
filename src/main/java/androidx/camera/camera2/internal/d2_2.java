package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import app.dispatch.TagBundle;

/**
 * Watches capture results for a focus and metering action of FocusMeteringControl: once auto-focus has settled
 * (or the camera has no auto-focus, b false) and a result carries the session update c, the
 * action completes with whether focus succeeded.
 */
public final class d2_2 implements Camera2CameraControlImpl.c_2 {
    public final FocusMeteringControl a;
    public final boolean b;
    public final long c;

    public d2_2(FocusMeteringControl control, boolean afModeSupported, long sessionUpdateId) {
        this.a = control;
        this.b = afModeSupported;
        this.c = sessionUpdateId;
    }

    @Override
    public boolean a(TotalCaptureResult result) {
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        if (a.g) {
            if (!b || afState == null) {
                a.l = true;
                a.k = true;
            } else if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED) {
                a.l = true;
                a.k = true;
            } else if (afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                a.l = false;
                a.k = true;
            }
        }
        if (a.k && sessionUpdated(result)) {
            if (a.s != null) {
                a.s.set(a.l);
                a.s = null;
            }
            return true;
        }
        if (afState != null && a.h != afState) {
            a.h = afState;
        }
        return false;
    }

    private boolean sessionUpdated(TotalCaptureResult result) {
        CaptureRequest request = result.getRequest();
        Object tag = request == null ? null : request.getTag();
        if (!(tag instanceof TagBundle)) {
            return false;
        }
        Object id = ((TagBundle) tag).a(Camera2CameraControlImpl.SESSION_UPDATE_ID);
        return id instanceof Long && (Long) id >= c;
    }
}
