/*
 * Handles a click on an options-dialog row. It calls CallLauncher.launch from the outer activity
 * with the stored number, then dismisses the dialog it was built with.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.chat.model.CallLauncher;

public final class ChatMemberClickListener implements View.OnClickListener {
    public final GroupDetailsActivity.MemberListAdapter holder;
    public final String number;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        GroupDetailsActivity.MemberListAdapter adapter = this.holder;
        String str = this.number;
        AppCompatDialog dialog = this.dialog;

        // launch runs before dismiss, so if launch throws, the dialog stays open.
        CallLauncher.launch(adapter.outer, str);
        dialog.dismiss();
    }

    public ChatMemberClickListener(GroupDetailsActivity.MemberListAdapter adapter, String str, AlertDialog alertDialog) {
        this.holder = adapter;
        this.number = str;
        this.dialog = alertDialog;
    }
}
