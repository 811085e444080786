package com.elvalio.itelmobiledialer.chat.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import app.chat.model.CallLauncher;

/** Member option "chat": opens the one-to-one chat with the member and closes the options. */
public final class GroupMemberChatClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String number;
    public final DialogInterface dialog;
    public final int kind;

    public GroupMemberChatClickListener(Activity activity, String number, DialogInterface dialog, int kind) {
        this.activity = activity;
        this.number = number;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CallLauncher.openChat(activity, number, false, false, false, false);
        dialog.dismiss();
    }
}
