/*
 * Handles a dialog choice in one of two ways. For flag 0 it stores a call vibration mode in the
 * notification settings. For any other flag it writes a language pick into a one-slot holder
 * array.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import app.bootstrap.LanguageMaps;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final Object mActivity;
    public final int mFlag;

    public SettingsDialogClickListener(Object activity, int flag) {
        this.mFlag = flag;
        this.mActivity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int index) {
        if (this.mFlag == 0) {
            NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) this.mActivity;
            int i2 = NotificationSettingsActivity.NONE;
            // Indexes 0 to 3 are stored as the same mode number; any other index leaves the mode
            // unchanged but still saves, refreshes and closes.
            if (index == 0) {
                notificationSettingsActivity.notificationParam.callVibrationMode = 0;
            }
            if (index == 1) {
                notificationSettingsActivity.notificationParam.callVibrationMode = 1;
            }
            if (index == 2) {
                notificationSettingsActivity.notificationParam.callVibrationMode = 2;
            }
            if (index == 3) {
                notificationSettingsActivity.notificationParam.callVibrationMode = 3;
            }
            notificationSettingsActivity.saveSettings();
            notificationSettingsActivity.updateViews();
            dialog.dismiss();
        } else {
            // Here mActivity is a one-element String array, and the chosen language name replaces
            // slot 0.
            String[] selection = (String[]) this.mActivity;
            Intrinsics.checkNotNullParameter(selection, "$selection");
            // index must lie within getLanguageNames(), or this throws
            // ArrayIndexOutOfBoundsException; this branch leaves the dialog open.
            selection[0] = LanguageMaps.getLanguageNames()[index];
            Timber.Forest.i(Intrinsics.stringPlus("selection ", selection[0]));
        }
    }
}
