/*
 * Previews a ringtone from the app's raw resources each time an item in the notification settings
 * list is tapped. It reuses the activity's MediaPlayer and records each tapped index in the shared
 * list.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Plays the tapped ringtone as a preview. `which` indexes activity.appRingtones, so the list
 * order must match the dialog items.
 */
public final class RingtonePreviewClickListener implements DialogInterface.OnClickListener {
    public final NotificationSettingsActivity activity;
    public final ArrayList selectedIndexes;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        NotificationSettingsActivity activity = this.activity;
        ArrayList selectedIndexes = this.selectedIndexes;
        Objects.requireNonNull(activity);
        try {
            // With no MediaPlayer on the activity, nothing plays and no index is recorded.
            if (activity.mediaPlayer != null) {
                // stop and then reset return the player to the idle state that setDataSource
                // requires, so a new tap cuts off any preview already playing.
                activity.mediaPlayer.stop();
                activity.mediaPlayer.reset();
                activity.mediaPlayer.setDataSource(activity, Uri.parse("android.resource://" + activity.getPackageName() + "/raw/" + activity.appRingtones.get(which)));
                // The index is added before prepare, so it stays recorded even if prepare throws.
                // Repeated taps add duplicates.
                selectedIndexes.add(which);
                // prepare() runs synchronously on the calling thread before playback starts.
                activity.mediaPlayer.prepare();
                activity.mediaPlayer.start();
            }
        } catch (IOException e) {
            // An IOException is only printed, and the player is left unstarted.
            e.printStackTrace();
        }
    }

    public RingtonePreviewClickListener(final NotificationSettingsActivity activity, ArrayList selectedIndexes) {
        this.activity = activity;
        this.selectedIndexes = selectedIndexes;
    }
}
