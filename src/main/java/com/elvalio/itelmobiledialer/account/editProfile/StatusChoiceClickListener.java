/*
 * Turns the status picked in an earlier list dialog into an action when the confirming button is
 * clicked. A status flagged as needing a duration opens a second dialog of snooze periods; any
 * other status is applied at once with no duration. The chosen status arrives through a
 * one-element array shared with the selection listener, which writes slot 0 as the user taps
 * items.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.app.Dialog;
import android.content.DialogInterface;

import adapter.CheckableListAdapter;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.DialogActionClickListener;
import com.elvalio.itelmobiledialer.account.SnoozeDurationClickListener;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.AppConstants;
import app.dialog.DialogFactory;

import java.util.ArrayList;

public final class StatusChoiceClickListener implements DialogInterface.OnClickListener {
    public final String[] currentStatus;
    public final EditProfileActivityKT activity;

    public StatusChoiceClickListener(String[] currentStatus, EditProfileActivityKT activity) {
        this.currentStatus = currentStatus;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Slot 0 is null when nothing was chosen and becomes "" here; unless the status array
        // holds an empty entry, the lookup then fails and the dialog just closes.
        String[] curr = currentStatus;
        EditProfileActivityKT profileActivity = activity;
        String currentOnlineStatus = curr[0] != null ? curr[0] : "";
        String[] onlineStatusArray = AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array);
        int whereIsSnoozeIndex = kotlin.collections.ArraysKt.indexOf(onlineStatusArray, currentOnlineStatus);
        if (whereIsSnoozeIndex < 0) {
            dialog.dismiss();
            return;
        }
        // statusNeedsDuration is indexed in parallel with online_status_array, so the two must
        // share the same order and at least the same length.
        if (AppConstants.statusNeedsDuration[whereIsSnoozeIndex]) {
            if (currentOnlineStatus != null) {
                ArrayList<String> list = new ArrayList<>();
                // The list order fixes the positions the snooze listener receives, from 0 for 30
                // minutes up to 5 for one month.
                list.add("30 Min");
                list.add("1 Hour");
                list.add("6 Hour");
                list.add("1 Day");
                list.add("1 Week");
                list.add("1 Month");
                CheckableListAdapter adapter = new CheckableListAdapter(
                        profileActivity,
                        list,
                        true,
                        R.color.black,
                        false
                );

                SnoozeDurationClickListener listener = new SnoozeDurationClickListener(profileActivity, currentOnlineStatus, 1);
                androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createDialog(profileActivity);
                builder.setAdapter(adapter, listener);
                builder.setNegativeButton(AppContext.getAccess().context.getResources().getString(R.string.cancel), DialogActionClickListener.DISMISS_EDIT_PROFILE);
                Dialog snoozeDialog = builder.create();
                snoozeDialog.show();
            }
        } else {
            // -1 is passed as the duration for statuses that do not take one.
            profileActivity.setStatusWithDuration(currentOnlineStatus, -1L);
        }

        // The status dialog closes only after the snooze dialog is shown, so both exist briefly.
        dialog.dismiss();
    }
}
