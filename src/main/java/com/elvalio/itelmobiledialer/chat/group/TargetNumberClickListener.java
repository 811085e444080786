/*
 * Starts a video call from GroupDetailsKTActivity to the stored target number through
 * CallHelper.startVideoCall, then dismisses the options dialog. MemberLongClickListener attaches
 * it to labelSeven.
 */
package com.elvalio.itelmobiledialer.chat.group;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.elvalio.itelmobiledialer.util.CallHelper;

public final class TargetNumberClickListener implements View.OnClickListener {
    public final GroupDetailsKTActivity activity;
    public final String targetNumber;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        GroupDetailsKTActivity activity = this.activity;
        String targetNumber = this.targetNumber;
        AppCompatDialog dialog = this.dialog;

        // A null activity, number or dialog throws here, before any call is started.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(targetNumber, "$targetNumber");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The dialog is dismissed only after the call start returns, so if it fails, the dialog
        // stays open.
        CallHelper.startVideoCall(activity, targetNumber);
        dialog.dismiss();
    }

    public TargetNumberClickListener(GroupDetailsKTActivity groupDetailsKTActivity, String str, AlertDialog alertDialog) {
        this.activity = groupDetailsKTActivity;
        this.targetNumber = str;
        this.dialog = alertDialog;
    }
}
