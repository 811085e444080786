/*
 * Runnable that writes the call notification choices from the account edit screen into the stored
 * notification parameters. run loads the default parameter record, sets call sound from soundOff
 * and both pop-up and group notifications from popUpOff, then saves the record. The activity is
 * only checked for null; none of its fields are read.
 */
package com.elvalio.itelmobiledialer.account;

import app.chat.NotificationParams;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;

import java.util.Objects;

public final class CallNotificationUpdater implements Runnable {
	public final EditMyAccountActivity activity;
	public final boolean soundOff;
	public final boolean popUpOff;

	public CallNotificationUpdater(EditMyAccountActivity activity, boolean soundOff, boolean popUpOff) {
		this.activity = activity;
		this.soundOff = soundOff;
		this.popUpOff = popUpOff;
	}

	@Override
	public final void run() {
		EditMyAccountActivity that = activity;
		boolean disableSound = soundOff;
		boolean disablePopUp = popUpOff;
		// Throws NullPointerException before any parameter is touched if the activity is null.
		Objects.requireNonNull(that);
		CustomNotificationParam param = NotificationParams.getOrCreateDefaultParam();
		// Each flag is inverted when stored: soundOff true means call sound is disabled, and
		// popUpOff true turns off both pop-up and group notifications together.
		if (disableSound) {
			param.isCallSoundEnable = false;
		} else {
			param.isCallSoundEnable = true;
		}
		if (disablePopUp) {
			param.popUpNotification = false;
			param.isGroupNotificationEnabled = false;
		} else {
			param.popUpNotification = true;
			param.isGroupNotificationEnabled = true;
		}
		NotificationParams.saveParam(param);
	}
}
