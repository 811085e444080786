/*
 * Handles dialog selections for two screens chosen by the constructor flag, with mValue carrying
 * the data each one needs. Flag 0 maps the chosen list index to how long a new status stays set on
 * the profile screen. Any other flag stops a playing ringtone preview, stores the last selected
 * ringtone as an android.resource raw URI in the notification settings, and refreshes the views.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.elvalio.itelmobiledialer.util.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class RingtoneDialogListener2 implements DialogInterface.OnClickListener {
    public final int mFlag;
    /**
     * The owner screen: AddaProfileActivityKT for flag 0, NotificationSettingsActivity otherwise.
     */
    public final Object mObj;
    /**
     * For flag 0 this holds the status text; otherwise it holds a list of selected indexes into
     * appRingtones.
     */
    public final Object mValue;

    public RingtoneDialogListener2(BaseActivity baseActivity, Object value, int flag) {
        this.mFlag = flag;
        this.mObj = baseActivity;
        this.mValue = value;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mFlag) {
            case 0:
                AddaProfileActivityKT addaProfileActivityKT = (AddaProfileActivityKT) this.mObj;
                String newStatus = (String) this.mValue;
                Intrinsics.checkNotNullParameter(addaProfileActivityKT, "this$0");
                Intrinsics.checkNotNullParameter(newStatus, "$newStatus");
                // Each index maps to a duration: 0 is 30 minutes (1,800,000 ms), 1 is one hour, 2
                // is six hours, 3 is one day and 4 is seven days.
                if (which == 0) {
                    addaProfileActivityKT.setStatusWithDuration(newStatus, TimeUnit.MINUTES.toMillis(30L));
                    return;
                } else if (which == 1) {
                    addaProfileActivityKT.setStatusWithDuration(newStatus, TimeUnit.HOURS.toMillis(1L));
                    return;
                } else if (which == 2) {
                    addaProfileActivityKT.setStatusWithDuration(newStatus, TimeUnit.HOURS.toMillis(6L));
                    return;
                } else if (which == 3) {
                    addaProfileActivityKT.setStatusWithDuration(newStatus, TimeUnit.DAYS.toMillis(1L));
                    return;
                } else if (which != 4) {
                    addaProfileActivityKT.setStatusWithDuration(newStatus, TimeUnit.DAYS.toMillis(30L));
                    return;
                } else {
                    addaProfileActivityKT.setStatusWithDuration(newStatus, TimeUnit.DAYS.toMillis(7L));
                    return;
                }
            default:
                NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) this.mObj;
                ArrayList selectedItemsList = (ArrayList) this.mValue;
                MediaPlayer mediaPlayer = notificationSettingsActivity.mediaPlayer;
                // Any preview is stopped and reset whether or not a new tone is chosen.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    notificationSettingsActivity.mediaPlayer.reset();
                }
                // An empty selection keeps the current ringtone but still refreshes the views.
                if (selectedItemsList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("android.resource://");
                    sb.append(notificationSettingsActivity.getPackageName());
                    sb.append("/raw/");
                    sb.append(notificationSettingsActivity.appRingtones.get((Integer) selectedItemsList.get(selectedItemsList.size() - 1)));
                    notificationSettingsActivity.notificationParam.callRingTone = sb.toString();
                    notificationSettingsActivity.saveSettings();
                }
                notificationSettingsActivity.updateViews();
                return;
        }
    }
}
