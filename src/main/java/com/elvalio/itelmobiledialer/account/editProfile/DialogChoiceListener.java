/*
 * Handles dialog clicks, with an integer kind chosen at construction deciding both how the target
 * is cast and what runs. Kind 0 maps the clicked row to a presence status on the profile helper
 * and closes the dialog. Every other kind hands the group details activity and the dialog to a
 * DialogTaskRunnable run through n1_2.runOnCachedPool.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.content.DialogInterface;

import androidx.camera.camera2.internal.n1_2;

import app.camera.DialogTaskRunnable;

import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;

/** Shared dialog click listener; {@code kind} selects the action. */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {

    public final int kind;
    /**
     * Must be an EditProfileHelper when kind is 0 and a GroupDetailsKTActivity otherwise, or the
     * cast in onClick throws ClassCastException.
     */
    public final Object target;

    public DialogChoiceListener(Object target,int kind){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind){
            case 0: {
                EditProfileHelper helper = (EditProfileHelper) target;
                // Rows map 0 to available, 1 to away and 2 to busy; any other index, including a
                // negative one, falls through to offline.
                if (which == 0) {
                    helper.updateStatus("available");
                } else if (which == 1) {
                    helper.updateStatus("away");
                } else if (which == 2) {
                    helper.updateStatus("busy");
                } else {
                    helper.updateStatus("offline");
                }
                dialog.dismiss();
                break;
            }
            default: {
                GroupDetailsKTActivity activity = (GroupDetailsKTActivity) target;
                n1_2.runOnCachedPool(new DialogTaskRunnable(activity, dialog, 4));
                break;
            }
        }
    }
}
