/*
 * Carries the chosen record-all-calls value through a permission request. On grant, it sets
 * SIPProvider.recordAllCalls and stores the same value under recording_of_all_calls. On rejection,
 * it turns the activity's recording switch off.
 */
package com.elvalio.itelmobiledialer.account;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import app.permissions.PermissionCallback;
import app.account2.UserSession;

/**
 * Applies the "record all calls" choice once the needed permission is granted.
 */
public class RecordingPermissionCallback implements PermissionCallback {
    public final CallRecordingSettingsActivity activity;
    public final boolean enabled;

    public RecordingPermissionCallback(CallRecordingSettingsActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onPermissionGranted() {
        SIPProvider.recordAllCalls = enabled;
        // The in-memory flag and the stored session value get the same value, so they agree after
        // a grant.
        UserSession.putBoolean("recording_of_all_calls", enabled);
    }

    @Override
    public void onPermissionRejected() {
        // Only the switch changes; the stored setting and SIPProvider.recordAllCalls are left as
        // they were.
        activity.callRecordingSwitch.setChecked(false);
    }
}
