package androidx.camera.camera2.internal;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import androidx.camera.core.CameraControl;
import androidx.camera.core.MeteringPoint;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import cameraoptions.Camera2Options;

/**
 * Focus and metering of a camera control (a_4): f2_2 starts an action on the metering regions it
 * works out (f()), d2_2 watches the results until focus settles, g2_2/h2_2 cancel it when its time
 * is up. d is whether the camera is active, e the preview's aspect ratio, m the capture template.
 */
public final class FocusMeteringControl {
    public static final MeteringRectangle[] u_3 = new MeteringRectangle[0];

    public final Camera2CameraControlImpl a_4;
    public final Executor b;
    public final ScheduledExecutorService c;
    public volatile boolean d = false;
    public volatile Rational e = null;
    public boolean g = false;
    public int h = 0;
    public ScheduledFuture<?> i = null;
    public long j = 0;
    public boolean k = false;
    public boolean l = false;
    public int m = 1;
    public Camera2CameraControlImpl.c_2 n = null;
    public MeteringRectangle[] p = u_3;
    public MeteringRectangle[] q = u_3;
    public MeteringRectangle[] r = u_3;
    public CallbackToFutureAdapter.Completer s = null;
    public CallbackToFutureAdapter.Completer t = null;

    public FocusMeteringControl(Camera2CameraControlImpl cameraControl, ScheduledExecutorService scheduler, Executor executor) {
        this.a_4 = cameraControl;
        this.b = executor;
        this.c = scheduler;
    }

    /** The metering regions for the points, at most maxRegions, inside the crop region. */
    public List<MeteringRectangle> f(List<MeteringPoint> points, int maxRegions, Rational previewRatio, Rect cropRegion, int meteringMode) {
        if (points.isEmpty() || maxRegions == 0) {
            return Collections.emptyList();
        }
        ArrayList<MeteringRectangle> regions = new ArrayList<>();
        Rational cropRatio = new Rational(cropRegion.width(), cropRegion.height());
        for (MeteringPoint point : points) {
            if (regions.size() == maxRegions) {
                break;
            }
            if (point.a < 0f || point.a > 1f || point.b < 0f || point.b > 1f) {
                continue;
            }
            PointF adjusted = adjust(point, cropRatio, point.d != null ? point.d : previewRatio);
            MeteringRectangle region = new MeteringRectangle(region(adjusted, point.c, cropRegion), 1000);
            if (region.getWidth() == 0 || region.getHeight() == 0) {
                continue;
            }
            regions.add(region);
        }
        return Collections.unmodifiableList(regions);
    }

    /** Moves a point given on the preview into the crop region when their aspect ratios differ. */
    private static PointF adjust(MeteringPoint point, Rational cropRatio, Rational previewRatio) {
        PointF adjusted = new PointF(point.a, point.b);
        if (previewRatio == null || previewRatio.equals(cropRatio)) {
            return adjusted;
        }
        if (previewRatio.compareTo(cropRatio) > 0) {
            float verticalPadding = (float) (previewRatio.doubleValue() / cropRatio.doubleValue());
            float topPadding = (verticalPadding - 1.0f) / 2;
            adjusted.y = (topPadding + adjusted.y) / verticalPadding;
        } else {
            float horizontalPadding = (float) (cropRatio.doubleValue() / previewRatio.doubleValue());
            float leftPadding = (horizontalPadding - 1.0f) / 2;
            adjusted.x = (leftPadding + adjusted.x) / horizontalPadding;
        }
        return adjusted;
    }

    private static Rect region(PointF point, float size, Rect cropRegion) {
        int centerX = (int) (cropRegion.left + point.x * cropRegion.width());
        int centerY = (int) (cropRegion.top + point.y * cropRegion.height());
        int width = (int) (size * cropRegion.width());
        int height = (int) (size * cropRegion.height());
        Rect region = new Rect(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        region.left = Math.max(cropRegion.left, Math.min(region.left, cropRegion.right));
        region.right = Math.max(cropRegion.left, Math.min(region.right, cropRegion.right));
        region.top = Math.max(cropRegion.top, Math.min(region.top, cropRegion.bottom));
        region.bottom = Math.max(cropRegion.top, Math.min(region.bottom, cropRegion.bottom));
        return region;
    }

    /** Stops the pending auto-cancel. */
    public void c() {
        if (i != null) {
            i.cancel(true);
            i = null;
        }
    }

    /** Fails the running action. */
    public void d(String message) {
        if (s != null) {
            s.setException(new CameraControl.OperationCanceledException(message));
            s = null;
        }
    }

    /** Fails the running cancel. */
    public void e(String message) {
        if (t != null) {
            t.setException(new CameraControl.OperationCanceledException(message));
            t = null;
        }
    }

    /** Whether the action has focus regions, so auto-focus must be triggered. */
    public boolean h() {
        return p.length > 0;
    }

    /** Triggers auto-focus with one request; completer (if any) hears when it has been sent. */
    public void i(CallbackToFutureAdapter.Completer completer, boolean overrideAeMode) {
        if (!d) {
            if (completer != null) {
                completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
            }
            return;
        }
        androidx.camera.core.impl.CaptureConfig.a builder = new androidx.camera.core.impl.CaptureConfig.a();
        builder.c = m;
        builder.e = true;
        Camera2Options.Builder options = new Camera2Options.Builder();
        options.d(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        if (overrideAeMode) {
            options.d(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        }
        builder.c(options.build());
        builder.b(new k2_2(this, completer));
        a_4.u(Collections.singletonList(builder.d()));
    }

    /** Ends the running action at once: no auto-cancel, no regions, focus mode back to continuous. */
    public void a(CallbackToFutureAdapter.Completer completer) {
        c();
        d("Cancelled by cancelFocusAndMetering()");
        e("Cancelled by another cancelFocusAndMetering()");
        t = completer;
        if (n != null) {
            a_4.s(n);
            n = null;
        }
        p = u_3;
        q = u_3;
        r = u_3;
        g = false;
        a_4.v();
        if (t != null) {
            t.set(null);
            t = null;
        }
    }
}
