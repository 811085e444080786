/*
 * Runnable whose kind code chooses between two jobs over three untyped references, each cast per
 * branch: b is the owner, c the arguments and d the input. In kind 0 it checks a
 * FocusMeteringAction against the camera's AF, AE and AWB region limits and completes the future
 * with an exception if the check fails. Otherwise it stores the completer and rectangle arrays on
 * the FocusMeteringControl, registers a d2_2 and may schedule a g2_2 timeout. Other kinds look up
 * contacts on the calling thread and post the callback through MainHandler.
 */
package androidx.camera.camera2.internal;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.chat.ContactQueries;
import app.contactdb.ContactUnavailableCallback;
import app.contactdb.MainHandler;
import app.upload.MainThreadRunnable;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Kind 0 sets up focus and metering on a FocusMeteringControl; any other kind runs the broadcast contact lookup.
 */
public final class f2_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public f2_2(Object owner, Object args, Object input, int kind) {
        this.a = kind;
        this.b = owner;
        this.c = args;
        this.d = input;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:

                FocusMeteringControl stateIn = (FocusMeteringControl) this.b;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.c;
                androidx.camera.core.FocusMeteringAction aMeteringSettings = (androidx.camera.core.FocusMeteringAction) this.d;

                // When the control's d flag is false, the completer fails at once with
                // OperationCanceledException and nothing else on the control changes.
                if (!(stateIn.d)) {
                    completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                } else {

                    Rect cropRect = stateIn.a_4.i.e.f();
                    Rational ratio;
                    // When field e is null, the aspect ratio falls back to the crop rectangle's
                    // own width over height; a 1920x1080 crop gives 1920/1080.
                    if (stateIn.e != null) {
                        ratio = stateIn.e;
                    } else {
                        Rect currentCropRect = stateIn.a_4.i.e.f();
                        ratio = new Rational(currentCropRect.width(), currentCropRect.height());
                    }

                    // A region count missing from the camera characteristics is treated as 0, and
                    // that 0 is passed to f for this metering type.
                    Integer maxAfRegions = stateIn.a_4.e.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                    List<MeteringRectangle> afRects = stateIn.f(aMeteringSettings.a
                            , maxAfRegions == null ? 0 : maxAfRegions.intValue()
                            , ratio, cropRect, 1);
                    Integer maxAeRegions = stateIn.a_4.e.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                    List<MeteringRectangle> aeRects = stateIn.f(aMeteringSettings.b
                            , maxAeRegions == null ? 0 : maxAeRegions.intValue()
                            , ratio, cropRect, 2);
                    Integer maxAwbRegions = stateIn.a_4.e.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                    List<MeteringRectangle> awbRects = stateIn.f(aMeteringSettings.c
                            , maxAwbRegions == null ? 0 : maxAwbRegions.intValue()
                            , ratio, cropRect, 4);

                    // The action is rejected only if all three lists come back empty; one
                    // supported AF, AE or AWB point is enough to continue.
                    if (afRects.isEmpty() && aeRects.isEmpty() && awbRects.isEmpty()) {
                        completer.setException(new IllegalArgumentException("None of the specified AF/AE"
                                + "/AWB MeteringPoints is supported on this camera."));
                    } else {

                        stateIn.d("Cancelled by another startFocusAndMetering()");
                        stateIn.e("Cancelled by another startFocusAndMetering()");
                        stateIn.c();
                        // s is reassigned only after d, e and c have run, so those calls still see
                        // the previous completer.
                        stateIn.s = completer;
                        MeteringRectangle[] afRectArray = afRects.toArray(FocusMeteringControl.u_3);
                        MeteringRectangle[] aeRectArray = aeRects.toArray(FocusMeteringControl.u_3);
                        MeteringRectangle[] awbRectArray = awbRects.toArray(FocusMeteringControl.u_3);
                        stateIn.a_4.s(stateIn.n);
                        stateIn.c();
                        stateIn.p = afRectArray;
                        stateIn.q = aeRectArray;
                        stateIn.r = awbRectArray;
                        long nextId;
                        long timeoutId;

                        // Both branches clear l and take nextId from a_4.v(). They differ in which
                        // of g and k is set, and only the h() branch also calls i(null, true).
                        if (stateIn.h()) {
                            stateIn.g = true;
                            stateIn.k = false;
                            stateIn.l = false;
                            nextId = stateIn.a_4.v();
                            stateIn.i(null, true);
                        } else {
                            stateIn.g = false;
                            stateIn.k = true;
                            stateIn.l = false;
                            nextId = stateIn.a_4.v();
                        }

                        stateIn.h = 0;
                        boolean flag;
                        // The d2_2 flag is true only when a_4.o(1) returns exactly 1.
                        if (stateIn.a_4.o(1) == 1) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        stateIn.n = new d2_2(stateIn, flag, nextId);
                        // The new d2_2 replaces n and is added to a_4.b.a; the previous n was
                        // passed to a_4.s before the arrays were set.
                        stateIn.a_4.b.a.add(stateIn.n);

                        timeoutId = aMeteringSettings.d;
                        if (timeoutId <= 0) {
                            flag = false;
                        } else {
                            flag = true;
                        }

                        // Schedule the auto-cancel only when a positive timeout was requested
                        if (flag) {
                            // The timeout token is the pre-incremented j, so with j at 4 the
                            // scheduled g2_2 carries 5; the handle returned by schedule is kept in
                            // i.
                            nextId = ++stateIn.j;
                            Runnable timeoutRunnable = new g2_2(stateIn, nextId, 0);
                            stateIn.i = stateIn.c.schedule(timeoutRunnable, timeoutId, TimeUnit.MILLISECONDS);
                        }

                    }
                }

                break;

            default:

                BroadCastChatCreationActivity aActivity = (BroadCastChatCreationActivity) this.b;
                String[] numbersArray = (String[]) this.c;
                ContactUnavailableCallback aCallback = (ContactUnavailableCallback) this.d;
                // contacts is assigned before the post, so the callback posted through MainHandler
                // runs only after the lookup has finished.
                aActivity.contacts = ContactQueries.findContactsByNumbers(numbersArray);
                MainHandler mainHandler = MainHandler.getInstance();
                mainHandler.mainHandler.post(new MainThreadRunnable(aCallback, 2));
        }
    }
}
