/*
 * When a dialog on the notification settings screen is dismissed, stops and resets the activity's
 * media player so that playback does not outlive the dialog.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.media.MediaPlayer;

public final class MediaStopOnDismissListener implements DialogInterface.OnDismissListener {
	public final NotificationSettingsActivity activity;

	public MediaStopOnDismissListener(NotificationSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		NotificationSettingsActivity that = activity;
		MediaPlayer mediaPlayer = that.mediaPlayer;
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			// reset returns the player to its idle state, so a data source must be set and
			// prepared again before the player is reused.
			that.mediaPlayer.reset();
		}
	}
}
