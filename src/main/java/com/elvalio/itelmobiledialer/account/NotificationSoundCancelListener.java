/*
 * When the dialog is cancelled, stops any sound that NotificationSettingsActivity is playing
 * through its shared mediaPlayer.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.media.MediaPlayer;

public final class NotificationSoundCancelListener implements DialogInterface.OnCancelListener {
    public final NotificationSettingsActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        MediaPlayer mediaPlayer = activity.mediaPlayer;
        // With no player there is nothing to stop. reset returns the player to the idle state so
        // it can be set up again, and the object stays on the activity.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            activity.mediaPlayer.reset();
        }
    }

    public NotificationSoundCancelListener(NotificationSettingsActivity activity) {
        this.activity = activity;
    }
}
