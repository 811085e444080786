/*
 * Places a call to one stored number through CallHelper when its view is clicked, then dismisses
 * the dialog it was built with. The activity, number and dialog are fixed at construction, and the
 * call is started before the dismiss.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.view.View;

import com.elvalio.itelmobiledialer.util.CallHelper;
import kotlin.jvm.internal.Intrinsics;

public final class GroupContactActionClickListener implements View.OnClickListener {
    public final GroupDetailsKTActivity activity;
    public final String targetNumber;
    public final androidx.appcompat.app.AlertDialog dialog;

    public GroupContactActionClickListener(GroupDetailsKTActivity activity, String targetNumber, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.targetNumber = targetNumber;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        GroupDetailsKTActivity activity = this.activity;
        String targetNumber = this.targetNumber;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;

        // These checks throw if any captured value is null, so in that case neither the call nor
        // the dismiss runs.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(targetNumber, "$targetNumber");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        CallHelper.callNumber(activity, targetNumber);
        dialog.dismiss();
    }
}
