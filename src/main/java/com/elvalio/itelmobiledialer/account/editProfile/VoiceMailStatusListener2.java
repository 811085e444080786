/*
 * Receives the result of a status change request: it always restores the status button, then
 * applies the requested status on success, or shows a long toast and applies the previous status
 * again on failure.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.widget.Toast;

import com.elvalio.itelmobiledialer.voicemail.VoiceMailApi;

public final class VoiceMailStatusListener2 implements VoiceMailApi.VoiceMailSetRequestListener {
    public final String currentStatusText;

    public final String changeStatusText;

    public final EditProfileActivityKT activity;

    public VoiceMailStatusListener2(EditProfileActivityKT activity, String changeStatusText, String currentStatusText) {
        this.activity = activity;
        this.changeStatusText = changeStatusText;
        this.currentStatusText = currentStatusText;
    }

    @Override
    public final void onResponse(boolean response) {
        // The button is restored before either branch, so it comes back whether or not the request
        // succeeded.
        activity.showStatusButton();
        if (response) {
            activity.applyPresenceStatus(changeStatusText);
        } else {
            // revert to the previous status on failure
            Toast.makeText(activity, "Sorry!, status changed failed", Toast.LENGTH_LONG).show();
            activity.applyPresenceStatus(currentStatusText);
        }
    }
}
