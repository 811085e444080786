package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import sessioncompat.SessionSetup;

/** Opens capture sessions through its implementation a. */
public final class SynchronizedCaptureSessionOpener {
    public final b a;

    public SynchronizedCaptureSessionOpener(b impl) {
        this.a = impl;
    }

    public interface b {
        ListenableFuture<Void> a(CameraDevice cameraDevice, SessionSetup sessionSetup, List<DeferrableSurface> surfaces);
    }
}
