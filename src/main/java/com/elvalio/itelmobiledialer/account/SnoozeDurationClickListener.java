/*
 * Turns a chosen list index into a status duration and applies it with the status text given at
 * construction. Flag 0 applies it to the account editing screen, and any other flag to the profile
 * editing screen. Both branches use the same index table, from thirty minutes up to thirty days.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivityKT;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SnoozeDurationClickListener implements DialogInterface.OnClickListener {
    /**
     * EditMyAccountActivity for flag 0, EditProfileActivityKT otherwise; a mismatch throws
     * ClassCastException on click.
     */
    public final Object mActivity;
    public final int mFlag;
    /**
     * The status text that is applied with whichever duration is chosen.
     */
    public final String mSnoozeStatus;

    public SnoozeDurationClickListener(BaseActivity baseActivity, String str, int flag) {
        this.mFlag = flag;
        this.mActivity = baseActivity;
        this.mSnoozeStatus = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mFlag) {
            case 0:
                EditMyAccountActivity editMyAccountActivity = (EditMyAccountActivity) this.mActivity;
                String snoozeStatus = this.mSnoozeStatus;
                Objects.requireNonNull(editMyAccountActivity);
                // 0 is 30 minutes (1,800,000 ms), 1 is one hour (3,600,000 ms), 2 is six hours and
                // 3 is one day (86,400,000 ms).
                if (which == 0) {
                    editMyAccountActivity.setCurrentStatusWithDuration(snoozeStatus, TimeUnit.MINUTES.toMillis(30L));
                    return;
                } else if (which == 1) {
                    editMyAccountActivity.setCurrentStatusWithDuration(snoozeStatus, TimeUnit.HOURS.toMillis(1L));
                    return;
                } else if (which == 2) {
                    editMyAccountActivity.setCurrentStatusWithDuration(snoozeStatus, TimeUnit.HOURS.toMillis(6L));
                    return;
                } else if (which == 3) {
                    editMyAccountActivity.setCurrentStatusWithDuration(snoozeStatus, TimeUnit.DAYS.toMillis(1L));
                    return;
                } else if (which != 4) {
                    editMyAccountActivity.setCurrentStatusWithDuration(snoozeStatus, TimeUnit.DAYS.toMillis(30L));
                    return;
                } else {
                    editMyAccountActivity.setCurrentStatusWithDuration(snoozeStatus, TimeUnit.DAYS.toMillis(7L));
                    return;
                }
            default:
                EditProfileActivityKT editProfileActivityKT = (EditProfileActivityKT) this.mActivity;
                String newStatus = this.mSnoozeStatus;
                Intrinsics.checkNotNullParameter(editProfileActivityKT, "this$0");
                Intrinsics.checkNotNullParameter(newStatus, "$newStatus");
                // This branch uses the same table as flag 0, so the two screens match only while
                // both branches are edited together.
                if (which == 0) {
                    editProfileActivityKT.setStatusWithDuration(newStatus, TimeUnit.MINUTES.toMillis(30L));
                    return;
                } else if (which == 1) {
                    editProfileActivityKT.setStatusWithDuration(newStatus, TimeUnit.HOURS.toMillis(1L));
                    return;
                } else if (which == 2) {
                    editProfileActivityKT.setStatusWithDuration(newStatus, TimeUnit.HOURS.toMillis(6L));
                    return;
                } else if (which == 3) {
                    editProfileActivityKT.setStatusWithDuration(newStatus, TimeUnit.DAYS.toMillis(1L));
                    return;
                } else if (which != 4) {
                    // For example, which 7 lands here and sets 2,592,000,000 ms, which is thirty
                    // days.
                    editProfileActivityKT.setStatusWithDuration(newStatus, TimeUnit.DAYS.toMillis(30L));
                    return;
                } else {
                    editProfileActivityKT.setStatusWithDuration(newStatus, TimeUnit.DAYS.toMillis(7L));
                    return;
                }
        }
    }
}
