/*
 * Declares a session contract built on camera2 types. Two submission methods take a CaptureRequest
 * or a list of them, plus a CaptureCallback, and return an int. Several calls may throw
 * CameraAccessException, and accessors return the CameraDevice and a nested callback object.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import common.SessionHandle;

import java.util.List;

public interface SynchronizedCaptureSession {

    /**
     * Every hook has an empty body and receives the session that raised it, so a subclass
     * overrides only the events it cares about; the last hook also receives a Surface.
     */
    abstract class a {
        public void l(SynchronizedCaptureSession session) { }
        public void m(SynchronizedCaptureSession session) { }
        public void n(SynchronizedCaptureSession session) { }
        public void o(SynchronizedCaptureSession session) { }
        public void p(SynchronizedCaptureSession session) { }
        public void q(SynchronizedCaptureSession session) { }
        public void r(SynchronizedCaptureSession session) { }
        public void s(SynchronizedCaptureSession session, Surface surface) { }
    }

    void f() throws CameraAccessException;

    int d(List<CaptureRequest> list, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    void c();

    void close();

    SessionHandle e();

    a b();

    CameraDevice g();

    ListenableFuture<Void> k(String str);

    int h(CaptureRequest captureRequest, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    void i() throws CameraAccessException;
}
