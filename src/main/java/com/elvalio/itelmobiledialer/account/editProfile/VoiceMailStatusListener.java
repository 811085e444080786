/*
 * Handles the reply to a status change request made from the profile editor. The status button is
 * restored first; then the requested status is applied on success, or a toast is shown and the
 * status held before the request is put back.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.widget.Toast;

import com.elvalio.itelmobiledialer.voicemail.VoiceMailApi;

public final class VoiceMailStatusListener implements VoiceMailApi.VoiceMailSetRequestListener {
    public final EditProfileActivityKT activity;
    public final String changeStatusUI;
    public final String currentStatusUI;

    /**
     * changeStatusUI is the requested status, and currentStatusUI is the one to fall back to if
     * the request fails.
     */
    public VoiceMailStatusListener(EditProfileActivityKT editProfileActivityKT, String str, String str2) {
        this.activity = editProfileActivityKT;
        this.changeStatusUI = str;
        this.currentStatusUI = str2;
    }

    @Override
    public final void onResponse(boolean success) {
        EditProfileActivityKT editProfileActivity = this.activity;
        String changeStatusUI = this.changeStatusUI;
        String currentStatusUI = this.currentStatusUI;

        editProfileActivity.showStatusButton();
        if (success) {
            editProfileActivity.applyPresenceStatus(changeStatusUI);
        } else {
            Toast.makeText(editProfileActivity, "Sorry!, status changed failed", Toast.LENGTH_LONG).show();
            editProfileActivity.applyPresenceStatus(currentStatusUI);
        }
    }
}
