/*
 * Opens a chat with the stored number from the outer activity, passing false for all four boolean
 * options of CallLauncher.openChat. Unlike the other option listeners, it holds no dialog and
 * closes none.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.view.View;

import app.chat.model.CallLauncher;

public final class OpenChatClickListener implements View.OnClickListener {
    public final GroupDetailsActivity.MemberListAdapter holder;
    public final String number;

    @Override
    public final void onClick(View view) {
        GroupDetailsActivity.MemberListAdapter adapter = this.holder;
        CallLauncher.openChat(adapter.outer, this.number, false, false, false, false);
    }

    public OpenChatClickListener(GroupDetailsActivity.MemberListAdapter adapter, String str) {
        this.holder = adapter;
        this.number = str;
    }
}
