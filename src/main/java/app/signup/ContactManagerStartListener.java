package app.signup;

import android.content.Intent;

import com.elvalio.itelmobiledialer.service.contact.ContactManagerService;
import com.elvalio.itelmobiledialer.signup.PrepareDialerActivity;

import app.permissions.PermissionCallback;

/**
 * Answer to the contact permission asked by the preparing screen: either way ContactManagerService
 * starts; it reads the phone's contacts only when the permission is held, and its start signals
 * the screen that contacts are loaded.
 */
public final class ContactManagerStartListener implements PermissionCallback {
    public final PrepareDialerActivity activity;

    public ContactManagerStartListener(PrepareDialerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.startService(new Intent(activity, ContactManagerService.class));
    }

    @Override
    public void onPermissionRejected() {
        activity.startService(new Intent(activity, ContactManagerService.class));
    }
}
