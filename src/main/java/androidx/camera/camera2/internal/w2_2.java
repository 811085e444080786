/*
 * Resolver for CallbackToFutureAdapter that opens a capture session. attachCompleter runs when the
 * future is created and holds the session's a_4 lock throughout. Under that lock it calls u,
 * passes the surface list to DeferrableSurfaces.b and keeps the list in k. It then stores the
 * completer in i and asks the device to create the session from the setup. The returned string
 * only labels the future.
 */
package androidx.camera.camera2.internal;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import common.DeviceWrapper;
import sessioncompat.SessionSetup;

import java.util.List;

/** Stores the completer on the session, holds its surfaces and starts creating the capture session. */
public final class w2_2 implements CallbackToFutureAdapter.Resolver {
    public final SynchronizedCaptureSessionBaseImpl a;
    public final List b;
    public final DeviceWrapper c;
    public final SessionSetup d;

    public w2_2(SynchronizedCaptureSessionBaseImpl session, List list, DeviceWrapper device, SessionSetup setup) {
        this.a = session;
        this.b = list;
        this.c = device;
        this.d = setup;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws CameraAccessExceptionCompat,
            DeferrableSurface.SurfaceClosedException {
        SynchronizedCaptureSessionBaseImpl session = this.a;
        List surfaces = this.b;
        DeviceWrapper device = this.c;
        SessionSetup setup = this.d;
        // The lock is reentrant, so the nested block on the same object is entered without
        // blocking. An exception thrown here, for example while creating the session, fails the
        // future returned by getFuture.
        synchronized (session.a_4) {
            synchronized (session.a_4) {
                session.u();
                androidx.camera.core.impl.DeferrableSurfaces.b(surfaces);
                session.k = surfaces;
            }
            androidx.camera.core.impl.utils.b_2.B(session.i == null, "The openCaptureSessionCompleter can only set once!");
            session.i = completer;
            device.impl.createCaptureSession(setup);
            return "openCaptureSession[session=" + session + "]";
        }
    }
}
