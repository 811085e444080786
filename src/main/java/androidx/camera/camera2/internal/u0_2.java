/*
 * Turns a list of capture configs into submitted still-capture requests and one combined future.
 * Each config is copied and given a template. The first capture also gets an always-flash AE mode
 * when the override applies, and r0_2 in mode 0 attaches a completer to each copy before it is
 * built. All built configs go to session.c.u in one call.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.Config;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import cameraoptions.Camera2Options;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import workarounds.AeModeOverride;

public final class u0_2 implements AsyncFunction {
    public final Camera2CapturePipeline.c_2 a_4;
    public final int c;
    public final List b;

    public u0_2(
            Camera2CapturePipeline.c_2 session,
            List configs,
            int sequenceId) {
        this.a_4 = session;
        this.b = configs;
        this.c = sequenceId;
    }

    @Override
    public final ListenableFuture apply(Object captureResult) {
        Camera2CapturePipeline.c_2 session = this.a_4;
        List captureConfigs = this.b;
        int index = this.c;
        TotalCaptureResult result = (TotalCaptureResult) captureResult;
        Objects.requireNonNull(session);
        ArrayList captureFutureList = new ArrayList();
        ArrayList processedConfigs = new ArrayList();
        Iterator it = captureConfigs.iterator();
        while (it.hasNext()) {
            androidx.camera.core.impl.CaptureConfig captureConfig = (androidx.camera.core.impl.CaptureConfig) it.next();
            androidx.camera.core.impl.CaptureConfig.a captureConfigBuilder = new androidx.camera.core.impl.CaptureConfig.a(captureConfig);
            // The values are camera2 request templates, as t1_2 passes a built config's c to
            // createCaptureRequest. 4 (video snapshot) is used when session.a_4 is 3 and e is
            // false. Otherwise 2 (still capture) replaces a template of -1, and -1 here means the
            // config keeps its own template.
            int templateType = (session.a_4 == 3 && !session.e) ? 4 :
                    (captureConfig.c == -1) ? 2 : -1;
            if (templateType != -1) {
                captureConfigBuilder.c = templateType;
            }
            AeModeOverride aeModeOverride = session.d;
            // Force the AE mode to always flash for the first capture when required
            if (aeModeOverride.enabled && index == 0 && aeModeOverride.applicable) {
                androidx.camera.core.impl.MutableOptionsBundle oneTimeParams = androidx.camera.core.impl.MutableOptionsBundle.z();
                CaptureRequest.Key key = CaptureRequest.CONTROL_AE_MODE;
                Integer aeMode = CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH;
                Config.a<Integer> intOption = Camera2Options.INTEGER_OPTION;
                String optionId = i2_2.a(key, android.support.v4.media.e_2.f("camera2.captureRequest.option."));
                oneTimeParams.B(new androidx.camera.core.impl.a<>(optionId, Object.class, key), androidx.camera.core.impl.MutableOptionsBundle.x, aeMode);
                // The one-time options are merged into this copy only, so later captures keep
                // their own AE mode.
                captureConfigBuilder.c(new Camera2Options(androidx.camera.core.impl.OptionsBundle.y(oneTimeParams)));
            }
            // The future must be created before d() builds the config, because r0_2 adds the
            // completer's x0_2 to the builder.
            captureFutureList.add(CallbackToFutureAdapter.getFuture(new r0_2(session, captureConfigBuilder, 0)));
            processedConfigs.add(captureConfigBuilder.d());
        }
        session.c.u(processedConfigs);
        // allAsList fails if any capture fails, and otherwise lists the results in config order.
        return Futures.allAsList(captureFutureList);
    }
}
