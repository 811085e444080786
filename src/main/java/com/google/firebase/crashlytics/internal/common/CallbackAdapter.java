/*
 * Lets one stored object serve several callback interfaces: each method casts target to the type
 * its caller pairs with that interface, so a call through any other interface throws
 * ClassCastException. Continuations copy a task's outcome into a completion source, a successful
 * task's string starts an upload, failures and responses update a signup listener or an activity's
 * views, and a map click moves a marker.
 */
package com.google.firebase.crashlytics.internal.common;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.k_2;
import androidx.camera.camera2.internal.z2_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.cybtel.app.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.elvalio.itelmobiledialer.contact.details.AmberContactDetailsActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingActivity;
import com.elvalio.itelmobiledialer.ims.LocationSendActivity;
import com.elvalio.itelmobiledialer.service.jobs.CallRecordUploaderJob;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailApi;

import app.drive.DriveClient;
import app.drive.UploadFileTask;
import app.auth.otp.OtpProviderResult;
import app.auth.otp.SignupListener;
import app.tasks.OnFailureListener;

import java.util.List;
import java.util.Objects;

public final class CallbackAdapter implements Continuation, GoogleMap.OnMapClickListener,
        OnFailureListener, CallbackToFutureAdapter.Resolver, ContactPickerCallback, VoiceMailApi.VoiceMailSetRequestListener, OnCompleteListener {
    /**
     * Set once at construction; its runtime type decides which single method can be called without
     * a cast failure.
     */
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    /**
     * The completer goes to z2_2 together with the control, so the future resolves only when that
     * completer is set; the returned string is just the future's debug label in
     * CallbackToFutureAdapter.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        androidx.camera.camera2.interop.Camera2CameraControl control = (androidx.camera.camera2.interop.Camera2CameraControl) target;
        // Runs on the camera control's executor (a.y), as the control's other requests do.
        control.a.y.execute(new z2_2(control, completer, 1));
        return "clearCaptureRequestOptions";
    }

    @Override
    public void onContactsPicked(List toRemove, List listToReSync) {
        AmberContactDetailsActivity targetActivity = (AmberContactDetailsActivity) target;
        k_2.c(targetActivity, toRemove);
    }

    @Override
    public void onComplete(Task task) {
        CallRecordUploaderJob target = (CallRecordUploaderJob) this.target;
        // getResult is read only after isSuccessful, since on a failed task it throws instead of
        // returning.
        String result = task.isSuccessful() ? (String) task.getResult() : null;
        // A failed task or a null result skips the upload.
        if(result != null){
            DriveClient driveClient = target.driveClient;
            String call = target.callId;
            Tasks.call(driveClient.executor, new UploadFileTask(driveClient, call, result));
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // ListenerAdapter registers an adapter over a SignupListener as the token request's
        // failure listener; each exception reaches onError wrapped in OtpProviderResult.Failure.
        SignupListener listener = (SignupListener) this.target;
        listener.onError(new OtpProviderResult.Failure(exception));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        LocationSendActivity activity = (LocationSendActivity) this.target;
        // Clearing first leaves only the newest marker on the map; the camera then animates to it
        // at a fixed zoom of 14.
        activity.googleMap.clear();
        activity.googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(activity.getString(R.string.selected_location)));
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,14);
        activity.googleMap.animateCamera(cameraUpdate);
        activity.selectedLocation = latLng;
    }

    @Override
    public void onResponse(boolean respMassage) {
        CallForwardingActivity activity = (CallForwardingActivity) target;
                        // The switch is re-enabled, made opaque and the progress view hidden on
                        // every response; only the checked state and the toast depend on the flag.
                        activity.voicemailSwitch.setEnabled(true);
                        activity.voicemailSwitch.setAlpha(1f);
                        activity.findViewById(R.id.voice_mail_progress).setVisibility(View.GONE);
                        // true leaves the switch unchecked; false checks it again and shows a long
                        // failure toast.
                        if (respMassage) {
                            activity.voicemailSwitch.setChecked(false);
                        } else {
                            activity.voicemailSwitch.setChecked(true);
                            Toast.makeText(activity, R.string.sorry_status_changed_failed, Toast.LENGTH_LONG).show();
                        }
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
        if (task.isSuccessful()) {
            // The trySet calls return false rather than throw if the source was already completed,
            // so whichever outcome was set first stays.
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A canceled task is not successful yet has no exception, so it fails here with
        // NullPointerException and the source stays incomplete.
        Objects.requireNonNull(exception);
        taskCompletionSource.trySetException(exception);
        return null;
    }
}
