package com.elvalio.itelmobiledialer.account.editProfile;

import android.content.DialogInterface;

/**
 * Presence list of the profile screen; positions follow changePresenceStatus: 0 online, 1 away,
 * 2 busy, 3 offline.
 */
public final class PresenceStatusClickListener implements DialogInterface.OnClickListener {
    public static final String[] STATUSES = {"Online", "Away", "Busy", "Offline"};
    public final EditProfileHelper helper;
    public final int kind;

    public PresenceStatusClickListener(EditProfileHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < STATUSES.length) {
            helper.updateStatus(STATUSES[which]);
            helper.changeStatus(STATUSES[which]);
        }
        dialog.dismiss();
    }
}
