/*
 * Writes the notification choices captured at construction into the stored default notification
 * parameters: it loads or creates them, sets call sound and the pop-up and group flags, then saves
 * them.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;

import app.chat.NotificationParams;

public final class NotificationSettingsUpdater implements Runnable {

    public final boolean soundDisabled;

    public final boolean notificationsMuted;

    public NotificationSettingsUpdater(boolean soundDisabled, boolean notificationsMuted) {
        this.soundDisabled = soundDisabled;
        this.notificationsMuted = notificationsMuted;
    }

    @Override
    public final void run() {
        CustomNotificationParam param = NotificationParams.getOrCreateDefaultParam();
        // Inverted on purpose: soundDisabled true stores isCallSoundEnable false.
        param.isCallSoundEnable = !soundDisabled;
        // Muting turns off pop-ups and group notifications together, and unmuting turns both on,
        // overwriting any separate earlier value of either.
        if (notificationsMuted) {
            param.popUpNotification = false;
            param.isGroupNotificationEnabled = false;
        } else {
            param.popUpNotification = true;
            param.isGroupNotificationEnabled = true;
        }
        NotificationParams.saveParam(param);
    }
}
