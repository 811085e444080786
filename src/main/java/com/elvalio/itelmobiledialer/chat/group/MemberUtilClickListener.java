/*
 * Starts an audio call from the outer activity to the stored number through
 * CallHelper.startAudioCall, then dismisses the options dialog it was created with.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class MemberUtilClickListener implements View.OnClickListener {
    public final GroupDetailsActivity.MemberListAdapter holder;
    public final String number;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        GroupDetailsActivity.MemberListAdapter adapter = this.holder;
        String str = this.number;
        AppCompatDialog dialog = this.dialog;
        com.elvalio.itelmobiledialer.util.CallHelper.startAudioCall(adapter.outer, str);

        // Dismissal runs only after startAudioCall returns, so if it throws, the dialog stays
        // open.
        dialog.dismiss();
    }

    public MemberUtilClickListener(GroupDetailsActivity.MemberListAdapter adapter, String str, AlertDialog alertDialog) {
        this.holder = adapter;
        this.number = str;
        this.dialog = alertDialog;
    }
}
