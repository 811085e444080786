/*
 * Handles the result of the conference call's first permission request. On grant, it passes a new
 * ConferenceCallSetup for the same activity to the next step in the runtimepermission package. On
 * rejection, it cancels the running-call notification and finishes the activity.
 */
package app.call;

import android.app.Activity;

import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

import app.events.EventBus;
import app.permissions.PermissionCallback;

public class AvCallPermissionListener implements PermissionCallback {

    public final AVConferenceCallActivity activity;

    public AvCallPermissionListener(AVConferenceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        com.iftalab.runtimepermission.a.f_2.d(activity).b(activity, new ConferenceCallSetup(activity));
    }

    @Override
    public void onPermissionRejected() {
        Activity activity = this.activity;
        EventBus.getInstance().dispatchEvent(DialerEvent.CancelRunningCallNotification, null);
        activity.finish();
    }
}
