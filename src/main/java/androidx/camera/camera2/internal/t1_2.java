/*
 * Opens a capture session once the session's deferrable surfaces have resolved into the list of
 * Surfaces passed to apply. All the work happens under the session lock, and only the GET_SURFACE
 * state proceeds. That state records each surface against its deferrable surface, moves the state
 * to OPENING, and builds the state listener, output configurations and optional session request.
 * The finished setup goes to the session's opener, whose future becomes the result; any other
 * state or a CameraAccessException returns an already failed future.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

import cameraoptions.Camera2Options;
import cameraoptions.EventCallback;
import cameraoptions.EventCallbacks;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;


import sessioncompat.OutputSurfaceConfig;
import sessioncompat.SessionSetup;

public final class t1_2 implements AsyncFunction {
    public final CaptureSession a_4;
    public final SessionConfig b;
    public final CameraDevice c_4;
    public t1_2(CaptureSession captureSession, SessionConfig sessionConfig, CameraDevice cameraDevice) {
        this.a_4 = captureSession;
        this.b = sessionConfig;
        this.c_4 = cameraDevice;
    }

    @Override
    public final ListenableFuture apply(Object o) {
        CaptureSession session = this.a_4;
        SessionConfig sessionConfig = this.b;
        CameraDevice camera = this.c_4;
        List deferrableSurfacesSnapshot = (List) o;
        synchronized (session.a) {
            switch (session.l) {
                default: {
                    // States not named below, OPENING among them, cancel the open, so a repeated
                    // apply after the state has moved to OPENING fails here.
                    return Futures.immediateFailedFuture(new CancellationException("openCaptureSession() not execute in state: " + session.l));
                }
                case UNINITIALIZED:
                case INITIALIZED:
                case OPENED: {
                    return Futures.immediateFailedFuture(new IllegalStateException("openCaptureSession() should not be possible in state: " + session.l));
                }
                case GET_SURFACE:
                    session.j.clear();
                    for (int i = 0; i < deferrableSurfacesSnapshot.size(); i++) {
                        // Pairs by position: surface i belongs to session.k entry i, so the
                        // snapshot must be in k's order and no longer than k.
                        session.j.put(session.k.get(i), (Surface)deferrableSurfacesSnapshot.get(i));
                    }
                    // Duplicates collapse while order is kept, so [A, B, A] yields outputs for A
                    // and then B.
                    final LinkedHashSet<Surface> linkedHashSet = new LinkedHashSet<Surface>(deferrableSurfacesSnapshot);

                    // The state changes before the opener runs and while the lock is still held,
                    // so concurrent callers see OPENING and are turned away.
                    session.l = CaptureSession.State.OPENING;
                    androidx.camera.core.Logger.a("CaptureSession", "Opening capture session.");

                    // Both session.d and a wrapper around sessionConfig.c receive the session
                    // state callbacks.
                    final SynchronizedCaptureSessionStateCallbacks listener = new SynchronizedCaptureSessionStateCallbacks(Arrays.asList(new SynchronizedCaptureSession.a[] { session.d, new SynchronizedCaptureSessionStateCallbacks.a(sessionConfig.c) }));

                    final Config implOptions = sessionConfig.f.b;
                    final Camera2Options variableTagBundleParams = new Camera2Options(implOptions);
                    final EventCallbacks emptyCallbacks = EventCallbacks.createEmpty();
                    // The callbacks read from the options are also kept in session.i; when none
                    // are set the empty set is used.
                    final EventCallbacks.Combined combinedCallbacks =
                            (session.i = implOptions.e(Camera2Options.CALLBACKS_OPTION, emptyCallbacks)).combine();

                    // Stays empty: the event callbacks contribute no capture configs here
                    ArrayList presetConfigs = new ArrayList();

                    // Each combined callback must be non-null; a null entry throws here.
                    for (EventCallback item : combinedCallbacks.callbacks) {
                        Objects.requireNonNull(item);
                    }

                    androidx.camera.core.impl.CaptureConfig.a capturePatch = new androidx.camera.core.impl.CaptureConfig.a(sessionConfig.f);

                    Iterator<androidx.camera.core.impl.CaptureConfig> patchIterator = presetConfigs.iterator();

                    while (patchIterator.hasNext()) {
                        capturePatch.c(patchIterator.next().b);
                    }
                    final ArrayList<OutputSurfaceConfig> imageOutputConfigs = new ArrayList<OutputSurfaceConfig>();

                    for (final Surface surface2 : linkedHashSet) {
                        final OutputSurfaceConfig imageOutputConfig =
                                new OutputSurfaceConfig(surface2);
                        // Every output receives the same id from the options, or null when the
                        // option is absent.
                        String s0 = variableTagBundleParams.config.e(Camera2Options.OUTPUT_ID_OPTION, null);
                        imageOutputConfig.impl.setOutputId(s0);
                        imageOutputConfigs.add(imageOutputConfig);
                    }

                    final SynchronizedCaptureSessionBaseImpl sessionOpener = (SynchronizedCaptureSessionBaseImpl)session.e.a;
                    // The listener must be set on the opener before opening, so the new session's
                    // callbacks reach it.
                    sessionOpener.f = listener;
                    final SessionSetup sessionConfigData = new SessionSetup(
                                                            0,
                                                            imageOutputConfigs,
                                                            sessionOpener.d,
                                                            new d3_2(sessionOpener));

                    CaptureRequest captureRequest = null;
                    try {
                        final androidx.camera.core.impl.CaptureConfig build = capturePatch.d();
                        // With no camera there is no session request, and the setup is opened
                        // without one.
                        if (camera != null) {
                            final CaptureRequest.Builder requestBuilder =
                                    camera.createCaptureRequest(build.c);
                            // The request uses the built config's template c and its options b.
                            CaptureRequestBuilder.a(requestBuilder, build.b);
                            captureRequest = requestBuilder.build();
                        }
                        if (captureRequest != null) {
                            sessionConfigData.impl.setSessionRequest(captureRequest);
                        }
                    } catch (CameraAccessException ex) {
                        return Futures.immediateFailedFuture(ex);
                    }
                    final SynchronizedCaptureSessionOpener opener = session.e;
                    final List<DeferrableSurface> surfaces = session.k;
                    // The opener also receives session.k, the deferrable surfaces that were
                    // resolved into the snapshot.
                    return opener.a.a(camera, sessionConfigData, surfaces);
            }
        }
    }


}
