package com.elvalio.itelmobiledialer.account;

import android.widget.CompoundButton;

/**
 * Each toggle goes through a runtime permission request. The new checked state travels with
 * RecordingPermissionCallback.
 */
public final class CallRecordingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CallRecordingSettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ask for the required runtime permissions before applying the change
        com.iftalab.runtimepermission.a.h_2.d(activity).b(activity, new RecordingPermissionCallback(activity, isChecked));
    }

    public CallRecordingCheckListener(CallRecordingSettingsActivity activity) {
        this.activity = activity;
    }
}
