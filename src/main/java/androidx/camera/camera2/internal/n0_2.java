/*
 * Serves four callback roles over one held object, whose expected type depends on which interface
 * method is invoked. As a resolver it sends an AE precapture trigger through a capture pipeline's
 * focus metering control. As a Task continuation it copies the outcome into a
 * TaskCompletionSource. As a failure listener it reports a sign-up error. As a contact picker it
 * starts or disables a call transfer.
 */
package androidx.camera.camera2.internal;

import android.content.Intent;
import android.hardware.camera2.CaptureRequest;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import app.auth.otp.OtpProviderResult;
import app.auth.otp.SignupListener;
import broadcast.LocalBroadcast;
import cameracore.CompleterUtil;
import cameraoptions.Camera2Options;
import app.tasks.OnFailureListener;

public final class n0_2 implements CallbackToFutureAdapter.Resolver, Continuation, ContactPickerCallback, OnFailureListener {
    public final Object a_4;

    public n0_2(Object target) {
        a_4 = target;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Camera2CapturePipeline.a owner = (Camera2CapturePipeline.a) this.a_4;
        FocusMeteringControl controller = owner.a_4.h;
        // When the control is inactive, no request is sent and the completer, if one is given, is
        // failed at once.
        if (!controller.d) {
            if (completer != null) {
                CompleterUtil.setFailure("Camera is not active.", completer);
            }
        } else {
            // Sends a single request that triggers the AE precapture sequence
            androidx.camera.core.impl.CaptureConfig.a builder = new androidx.camera.core.impl.CaptureConfig.a();
            builder.c = controller.m;
            builder.e = true;
            androidx.camera.core.impl.MutableOptionsBundle options = androidx.camera.core.impl.MutableOptionsBundle.z();
            CaptureRequest.Key key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
            // Value 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START in the Camera2 API.
            Integer trigger = 1;
            String id = i2_2.a(key, android.support.v4.media.e_2.f("camera2.captureRequest.option."));
            options.B(new androidx.camera.core.impl.a<>(id, Object.class, key), androidx.camera.core.impl.MutableOptionsBundle.x, trigger);
            builder.c(new Camera2Options(androidx.camera.core.impl.OptionsBundle.y(options)));
            builder.b(new k2_2(controller, completer));
            controller.a_4.u(Collections.singletonList(builder.d()));
        }
        // This flag is set on both branches, including when the camera was inactive and nothing
        // was sent.
        owner.b.b = true;
        // Debug label for the resulting future.
        return "AePreCapture";
    }

    @Override
    public void onFailure(Exception e) {
        SignupListener listener = (SignupListener) this.a_4;
        Timber.Forest.i(e, "createUser getToken : ");
        // The error reaches the listener wrapped as an OtpProviderResult.Failure.
        listener.onError(new OtpProviderResult.Failure(e));
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource completionSource = (TaskCompletionSource) this.a_4;
        if (task.isSuccessful()) {
            // The try variants do not throw if the source is already complete, so a second outcome
            // is ignored.
            completionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            completionSource.trySetException(exception);
        }
        // The continuation's own result is null; the outcome travels only through the completion
        // source.
        return null;
    }

    @Override
    public void onContactsPicked(List selectedNumbers, List otherNumbers) {
        CallFrameGUIActivity activity = (CallFrameGUIActivity) this.a_4;
        Objects.requireNonNull(activity);
        // Call transfer needs exactly one selected contact
        if (selectedNumbers.size() == 1) {
            // With one pick, the button is shown at full opacity and a local broadcast asks for
            // the transfer to that number.
            activity.transferButton.setAlpha(1.0F);
            String number = (String) selectedNumbers.get(0);
            Intent intent = android.support.v4.media.e_2.a("com.elvalio.itelmobiledialer.dialerguiintent",
                    "transfercall", number);
            LocalBroadcast.getInstance(activity).sendBroadcast(intent);
        } else {
            // Zero or several picks turn transfer off and dim the button to 0.4.
            activity.transferEnabled = false;
            activity.transferButton.setAlpha(0.4F);
        }
    }
}
