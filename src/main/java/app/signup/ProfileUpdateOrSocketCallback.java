/*
 * Plays two unrelated callback roles, and the method that is called decides how target is cast. As
 * an ExceptionCallback it fills the NID screen's fields and starts the image chain: profile
 * picture, then NID front, then NID back. As a CompletedCallback it reacts to the signalling
 * WebSocket closing. It records the disconnect acknowledgement, wakes a thread waiting on the
 * manager's lock, and then posts follow-up work to the manager's handler.
 */
package app.signup;

import androidx.camera.core.e2_2;

import app.account.ExceptionCallback;

import com.google.android.material.textfield.TextInputEditText;
import com.koushikdutta.async.callback.CompletedCallback;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateWithNIDActivity;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import java.util.Objects;

import app.account.ProfileApi;
import app.account2.UserSession;
import app.viewids.ViewIds;
import timber.log.Timber;

/**
 * Handles the profile fetch result and the WebSocket close event
 */
public final class ProfileUpdateOrSocketCallback implements ExceptionCallback, CompletedCallback {

    /**
     * Its type depends on the callback used: onError casts it to ProfileInfoUpdateWithNIDActivity,
     * onCompleted (the socket closed) to WebSocketSignallingManager; any other type throws ClassCastException.
     */
    public final Object target;

    public ProfileUpdateOrSocketCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onError(Exception e) {
        ProfileInfoUpdateWithNIDActivity activity = (ProfileInfoUpdateWithNIDActivity) target;
        activity.hideUploadProgress();
        // A null exception means the fetch succeeded, so the name and NID fields are filled from
        // the session. On an error the fields keep their contents, but the image downloads start
        // in either case.
        if (e == null) {
            ((TextInputEditText) activity.findViewById(ViewIds.etName)).setText(UserSession.getFullName());
            ((TextInputEditText) activity.findViewById(ViewIds.etNid)).setText(UserSession.getNationalityId());
        }
        activity.showUploadProgress();
        ProfileApi.downloadImage(activity, null, new ProfilePictureCallback(activity));
    }

    @Override
    public void onCompleted(Exception e) {
        final WebSocketSignallingManager manager = (WebSocketSignallingManager) target;
        Objects.requireNonNull(manager);
        Timber.tag("WSSManager").i("WebSocket Closed");
        // The flag is written while holding manager.lock, so a thread woken by notify sees it as
        // set. Note that notify wakes only one waiting thread.
        synchronized (manager.lock) {
            manager.disconnectAck = true;
            manager.lock.notify();
        }
        WebSocketSignallingManager.handler.post(new e2_2(manager, 16));
    }
}
