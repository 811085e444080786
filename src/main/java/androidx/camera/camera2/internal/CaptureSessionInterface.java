package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.CaptureConfig;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface CaptureSessionInterface {
    void close();

    SessionConfig e();

    List<CaptureConfig> c();

    /**
     * This one also takes the camera device and an SynchronizedCaptureSessionOpener opener, and reports completion through the
     * returned future.
     */
    ListenableFuture<Void> g(SessionConfig sessionConfig, CameraDevice cameraDevice, SynchronizedCaptureSessionOpener opener);

    ListenableFuture<Void> b(boolean flag);

    void a();

    void f(SessionConfig sessionConfig);

    void d(List<CaptureConfig> list);
}
