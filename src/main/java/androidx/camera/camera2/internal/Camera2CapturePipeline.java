package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import workarounds.AeModeOverride;

/**
 * The still-capture pipeline: tasks that run before a capture (waiting for auto-exposure, turning
 * the torch on) and after it.
 */
public final class Camera2CapturePipeline {

    /** Whether a flash is needed: always in mode 1 (on), never in 2 (off), in 0 (auto) when AE asks for it. */
    public static boolean a(int flashMode, TotalCaptureResult result) {
        switch (flashMode) {
            case 0: {
                Integer aeState = result == null ? null : result.get(CaptureResult.CONTROL_AE_STATE);
                return aeState != null && aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED;
            }
            case 1:
                return true;
            default:
                return false;
        }
    }

    /** Whether auto-focus, auto-exposure and auto-white-balance have settled in this result. */
    public static boolean b(TotalCaptureResult result) {
        if (result == null) {
            return false;
        }
        Integer afMode = result.get(CaptureResult.CONTROL_AF_MODE);
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
        Integer awbState = result.get(CaptureResult.CONTROL_AWB_STATE);
        boolean afReady = afMode == null || afMode == CaptureResult.CONTROL_AF_MODE_OFF || afState == null
                || afState == CaptureResult.CONTROL_AF_STATE_INACTIVE
                || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
                || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED
                || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED;
        boolean aeReady = aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED
                || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED
                || aeState == CaptureResult.CONTROL_AE_STATE_LOCKED;
        boolean awbReady = awbState == null || awbState == CaptureResult.CONTROL_AWB_STATE_CONVERGED
                || awbState == CaptureResult.CONTROL_AWB_STATE_LOCKED;
        return afReady && aeReady && awbReady;
    }

    /** One step of the pipeline. */
    public interface d_2 {
        /** Before the capture; the future tells whether a capture result must be waited for. */
        ListenableFuture<Boolean> a(TotalCaptureResult result);

        boolean b();

        /** After the capture. */
        void c();
    }

    /** One run of the pipeline for a capture. */
    public static final class c_2 {
        public static final long i = TimeUnit.SECONDS.toNanos(1);
        public static final long j = TimeUnit.SECONDS.toNanos(5);

        public final int a_4;
        public final Executor b;
        public final Camera2CameraControlImpl c;
        public final AeModeOverride d;
        public final boolean e;
        public long f = i;
        public final List<d_2> g = new ArrayList<>();
        public final d_2 h = new d_2() {
            @Override
            public ListenableFuture<Boolean> a(TotalCaptureResult result) {
                ArrayList<ListenableFuture<Boolean>> futures = new ArrayList<>();
                for (d_2 task : g) {
                    futures.add(task.a(result));
                }
                return Futures.transform(Futures.allAsList(futures), results -> {
                    for (Boolean waitForResult : results) {
                        if (Boolean.TRUE.equals(waitForResult)) {
                            return true;
                        }
                    }
                    return false;
                }, b);
            }

            @Override
            public boolean b() {
                for (d_2 task : g) {
                    if (task.b()) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void c() {
                for (d_2 task : g) {
                    task.c();
                }
            }
        };

        public c_2(int template, Executor executor, Camera2CameraControlImpl cameraControl, boolean isLegacyDevice, AeModeOverride aeModeOverride) {
            this.a_4 = template;
            this.b = executor;
            this.c = cameraControl;
            this.e = isLegacyDevice;
            this.d = aeModeOverride;
        }
    }

    /** Runs the AE precapture sequence (n0_2) and marks it started for the AE override. */
    public static final class a implements d_2 {
        public final Camera2CameraControlImpl a_4;
        public final AeModeOverride b;
        public final int c;
        private boolean started;

        public a(Camera2CameraControlImpl cameraControl, int flashMode, AeModeOverride aeModeOverride) {
            this.a_4 = cameraControl;
            this.c = flashMode;
            this.b = aeModeOverride;
        }

        @Override
        public ListenableFuture<Boolean> a(TotalCaptureResult result) {
            if (Camera2CapturePipeline.a(c, result)) {
                started = true;
                return Futures.transform(CallbackToFutureAdapter.getFuture(new n0_2(this)), ignored -> true,
                        androidx.camera.core.impl.utils.executor.a.r());
            }
            return Futures.immediateFuture(false);
        }

        @Override
        public boolean b() {
            return c == 0;
        }

        @Override
        public void c() {
            started = false;
        }
    }

    /** Turns the torch on for a capture that needs the flash (z0_2), and off again after it. */
    public static final class f_2 implements d_2 {
        public final Camera2CameraControlImpl a_4;
        public final int b;
        private boolean torchOn;

        public f_2(Camera2CameraControlImpl cameraControl, int flashMode) {
            this.a_4 = cameraControl;
            this.b = flashMode;
        }

        @Override
        public ListenableFuture<Boolean> a(TotalCaptureResult result) {
            if (Camera2CapturePipeline.a(b, result) && a_4.j != null) {
                torchOn = true;
                return Futures.transform(CallbackToFutureAdapter.getFuture(new z0_2(this, 0)), ignored -> true,
                        androidx.camera.core.impl.utils.executor.a.r());
            }
            return Futures.immediateFuture(false);
        }

        @Override
        public boolean b() {
            return b == 0;
        }

        @Override
        public void c() {
            if (torchOn) {
                torchOn = false;
                a_4.j.a(null, false);
            }
        }
    }

    /** Waits for a capture result that satisfies the check, or until the timeout (ns) passes; b completes then. */
    public static final class e_2 implements Camera2CameraControlImpl.c_2 {
        public interface b_2 {
            boolean a(TotalCaptureResult result);
        }

        public final ListenableFuture<TotalCaptureResult> b;
        private CallbackToFutureAdapter.Completer<TotalCaptureResult> completer;
        private final long timeoutNs;
        private final b_2 checker;
        private long startNs = -1;

        public e_2(long timeoutNs, b_2 checker) {
            this.timeoutNs = timeoutNs;
            this.checker = checker;
            this.b = CallbackToFutureAdapter.getFuture(c -> {
                completer = c;
                return "waitFor3AResult";
            });
        }

        @Override
        public boolean a(TotalCaptureResult captureResult) {
            Long timestamp = captureResult.get(CaptureResult.SENSOR_TIMESTAMP);
            if (timestamp != null && startNs < 0) {
                startNs = timestamp;
            }
            if (timestamp != null && startNs >= 0 && timeoutNs > 0 && timestamp - startNs > timeoutNs) {
                completer.set(null);
                return true;
            }
            if (checker == null || checker.a(captureResult)) {
                completer.set(captureResult);
                return true;
            }
            return false;
        }
    }
}
