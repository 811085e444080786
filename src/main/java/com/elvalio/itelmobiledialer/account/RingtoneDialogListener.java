/*
 * Handles the ringtone-source dialog of the notification settings screen, and for any other action
 * code shows the message delete confirmation. Choice 0 launches the system ringtone picker for a
 * result, seeded with the current call ringtone. Any other choice builds a single-choice dialog of
 * the app's bundled ringtones with the current one preselected. That dialog gives one shared list
 * to its item listener and its OK listener, and attaches dismiss and cancel listeners.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


import com.cybtel.app.R;
import app.dialog.DialogFactory;
import app.chat2.MessageSelection;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shared dialog listener; {@code action} 0 handles the ringtone source choice.
 */
public final class RingtoneDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public RingtoneDialogListener(Activity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                NotificationSettingsActivity notificationSettingsActivity =
                        (NotificationSettingsActivity) this.target;
                int settingsState = NotificationSettingsActivity.DEFAULT_STATE;
                Objects.requireNonNull(notificationSettingsActivity);
                // Choice 0 opens the system ringtone picker, any other the app's own ringtones.
                if (which == 0) {
                    Intent intent =
                            new Intent("android.intent.action.RINGTONE_PICKER");
                    // Uri.parse of the stored callRingTone marks the current tone in the picker.
                    // The silent entry is hidden and the default entry is offered.
                    intent.putExtra("android.intent.extra.ringtone.EXISTING_URI",
                            Uri.parse(notificationSettingsActivity.notificationParam.callRingTone));
                    intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", false);
                    intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                    // The picked tone comes back through onActivityResult with request code 12.
                    notificationSettingsActivity.startActivityForResult(intent, 12);
                    return;
                }
                androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createDialog(notificationSettingsActivity);
                // Builds one display name per bundled ringtone from app_ringtone_display_name, the
                // app name and a 1-based number; for example, index 0 is shown as number 1.
                CharSequence[] ringtoneNames = new CharSequence[notificationSettingsActivity.appRingtones.size()];
                // Stays -1 when the current tone matches no bundled one, which leaves the list
                // with no item checked.
                int selectedIndex = -1;
                for (int index = 0; index < notificationSettingsActivity.appRingtones.size(); index++) {
                    ringtoneNames[index] = String
                            .format(notificationSettingsActivity
                                    .getString(R.string.app_ringtone_display_name),
                                    notificationSettingsActivity.getString(R.string.app_name),
                                    Integer.valueOf(index + 1));
                    if (notificationSettingsActivity.notificationParam.callRingTone
                            .equals("android.resource://" + notificationSettingsActivity.getPackageName() + "/raw/" + notificationSettingsActivity.appRingtones.get(index))) {
                        selectedIndex = index;
                    }
                }
                builder.setTitle(notificationSettingsActivity
                        .getString(R.string.select_salam_Ringtone));
                // The same list instance goes to both the item listener and the OK listener, which
                // is how the two share the selection.
                ArrayList selectedItems = new ArrayList();
                RingtonePreviewClickListener previewListener = new RingtonePreviewClickListener(
                        notificationSettingsActivity, selectedItems);
                builder.setSingleChoiceItems(ringtoneNames, selectedIndex, previewListener);
                builder.setPositiveButton(notificationSettingsActivity.getString(R.string.ok),
                        new RingtoneDialogListener2(notificationSettingsActivity, selectedItems, 1));
                MediaStopOnDismissListener dismissListener = new MediaStopOnDismissListener(
                        notificationSettingsActivity);
                builder.setOnDismissListener(dismissListener);
                builder.setOnCancelListener(
                        new NotificationSoundCancelListener(notificationSettingsActivity));
                builder.show();
                return;
            default:
                // Any action other than 0 shows the message delete confirmation over the target
                // activity.
                MessageSelection.showDeleteConfirmation((Activity) this.target);
                return;
        }
    }
}
