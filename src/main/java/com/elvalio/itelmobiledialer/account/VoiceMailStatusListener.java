package com.elvalio.itelmobiledialer.account;

import android.widget.Toast;

import com.elvalio.itelmobiledialer.voicemail.VoiceMailApi;

/**
 * Applies the server's answer to a voicemail switch made by a presence change on the profile
 * screen: the new status on success, the previous one on failure.
 */
public final class VoiceMailStatusListener implements VoiceMailApi.VoiceMailSetRequestListener {
    public final AddaProfileActivityKT activity;
    public final String changeStatusUI;
    public final String currentStatusUI;

    public VoiceMailStatusListener(AddaProfileActivityKT activity, String changeStatusUI, String currentStatusUI) {
        this.activity = activity;
        this.changeStatusUI = changeStatusUI;
        this.currentStatusUI = currentStatusUI;
    }

    @Override
    public final void onResponse(boolean success) {
        // The status button comes back whether the request succeeded or failed.
        activity.showStatusButton();
        if (success) {
            activity.applyPresenceStatus(changeStatusUI);
        } else {
            Toast.makeText(activity, "Sorry!, status changed failed", Toast.LENGTH_LONG).show();
            activity.applyPresenceStatus(currentStatusUI);
        }
    }
}
