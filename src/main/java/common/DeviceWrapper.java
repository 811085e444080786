package common;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.ArrayList;
import java.util.List;

import sessioncompat.OutputSurfaceConfig;
import sessioncompat.SessionSetup;

/** A camera device; impl creates capture sessions from a session setup on any Android version. */
public final class DeviceWrapper {
    public final Impl impl;

    public DeviceWrapper(CameraDevice device) {
        this.impl = new Impl(device);
    }

    public static final class Impl {
        public final CameraDevice device;

        Impl(CameraDevice device) {
            this.device = device;
        }

        public void createCaptureSession(SessionSetup setup) throws CameraAccessExceptionCompat {
            List<OutputConfiguration> outputs = new ArrayList<>();
            for (OutputSurfaceConfig output : setup.impl.outputs) {
                outputs.add(output.impl.toOutputConfiguration());
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    SessionConfiguration configuration = new SessionConfiguration(setup.impl.sessionType, outputs,
                            setup.impl.executor, setup.impl.stateCallback);
                    if (setup.impl.sessionRequest != null) {
                        configuration.setSessionParameters(setup.impl.sessionRequest);
                    }
                    device.createCaptureSession(configuration);
                } else {
                    device.createCaptureSessionByOutputConfigurations(outputs, setup.impl.stateCallback,
                            new Handler(Looper.getMainLooper()));
                }
            } catch (CameraAccessException e) {
                throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
            }
        }
    }
}
