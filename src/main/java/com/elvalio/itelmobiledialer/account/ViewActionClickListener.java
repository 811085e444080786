/*
 * Handles clicks by actionType: a language picker, a one-shot chat backup, a group mute toggle, a
 * tab-dependent contact action on the dashboard, and, for any other type, dismissing a dialog
 * passed as owner. Each branch casts owner to the one type it expects.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsDismissListener;
import com.elvalio.itelmobiledialer.contact.advancedsearch.AdvancedSearchAndUpdateDesignationActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.dashboard.HorseDashboardActivity;

import app.account2.PrefsStore;
import app.bootstrap.LanguageMaps;
import app.dashboard.actions.BaseDashboardActivity;
import app.dialog.DialogFactory;
import app.dialogs.MuteDurationDialog;

public final class ViewActionClickListener implements View.OnClickListener {

    public final int actionType;

    public final Object owner;

    public ViewActionClickListener(Object owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                AmberSettingsFragment fragment = (AmberSettingsFragment) owner;
                Context context = fragment.getContext();
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = DialogFactory.createDialog(context);
                // Each language name becomes one list item, and the chosen index goes to a
                // LanguageChoiceListener built from the fragment.
                dialogBuilder.setItems(LanguageMaps.getLanguageNames(), new LanguageChoiceListener(fragment));
                dialogBuilder.create().show();
                return;
            }
            case 1: {
                ChatBackupSettingsActivity backupActivity = (ChatBackupSettingsActivity) owner;
                // backupRequested prevents a second start, so repeated taps after the first
                // request are ignored.
                if (!backupActivity.backupRequested) {
                    backupActivity.startBackup();
                }
                return;
            }
            case 2: {
                GroupDetailsActivity groupActivity = (GroupDetailsActivity) owner;
                // Mute state lives in two preference keys formed from groupId plus a suffix, and a
                // stored ring value other than -1 counts as muted; for group g1 this reads
                // g1RING_MUTE_STATUS and, if set, removes both keys to unmute.
                if (PrefsStore.getLong(groupActivity.groupId + "RING_MUTE_STATUS", -1L) != -1L) {
                    PrefsStore.remove2(groupActivity.groupId + "RING_MUTE_STATUS");
                    PrefsStore.remove2(groupActivity.groupId + "NOTIFICATION_MUTE_STATUS");
                    groupActivity.updateMuteStatus();
                } else {
                    // When the group is not muted, the dialog receives both key names, and the
                    // dismiss listener built from the activity runs when the dialog closes.
                    Dialog muteDialog = new MuteDurationDialog(groupActivity, groupActivity.groupId + "RING_MUTE_STATUS", groupActivity.groupId + "NOTIFICATION_MUTE_STATUS", true);
                    muteDialog.show();
                    muteDialog.setOnDismissListener(new GroupDetailsDismissListener(groupActivity));
                }
                return;
            }
            case 3: {
                HorseDashboardActivity dashboard = (HorseDashboardActivity) owner;
                // On the call tab the click does nothing. The IM tab opens the contact picker,
                // listing all contacts when contactFilterMode is 2 and app contacts otherwise. Any
                // other tab opens advanced search.
                if (dashboard.currentTab != BaseDashboardActivity.callTabIndex) {
                    if (dashboard.currentTab == BaseDashboardActivity.imTabIndex) {
                        ContactPickerActivity.start(dashboard, BaseDashboardActivity.contactFilterMode == 2 ? ContactType.ALL : ContactType.APP, null, 1, true, false, new com.koushikdutta.async.http.v_2(dashboard));
                    } else
                        AdvancedSearchAndUpdateDesignationActivity.launch(dashboard, false);
                    return;
                }
                return;
            }
            default:
                // Every actionType above 3 lands here, with owner being the dialog itself.
                Dialog dialog = (Dialog) owner;
                dialog.dismiss();
        }
    }


}
