/*
 * Hands a fixed number to CallLauncher.launchWithOptions when its view is clicked, with all four
 * boolean options false. The click goes through a static helper that receives the activity and
 * number captured at construction, along with the clicked view.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.view.View;

import app.chat.model.CallLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class GroupContactClickListener implements View.OnClickListener {
    public final GroupDetailsKTActivity activity;
    public final String targetNumber;

    @Override
    public final void onClick(View v) {
        onContactClick(activity, targetNumber, v);

    }

    public GroupContactClickListener(GroupDetailsKTActivity activity, String targetNumber) {
        this.activity = activity;
        this.targetNumber = targetNumber;
    }

    private static void onContactClick(GroupDetailsKTActivity activity, String targetNumber, View view) {
        // Throws before launching if the activity or the number is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(targetNumber, "$targetNumber");

        CallLauncher.launchWithOptions(activity, targetNumber, false, false, false, false);
    }
}
