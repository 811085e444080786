/*
 * Handles a dialog button: it broadcasts a REMOVE_MEMBER_FROM_GROUP intent carrying the outer
 * activity's groupId and the member's subscribeNumber, then dismisses the dialog. This listener
 * does not change the member list itself.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.util.IntentUtil;

import app.contacts.list.ContactListItem;

public final class RemoveMemberClickListener2 implements DialogInterface.OnClickListener {
    public final GroupDetailsActivity.MemberListAdapter holder;
    public final ContactListItem member;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GroupDetailsActivity.MemberListAdapter adapter = this.holder;
        ContactListItem contactListItem = this.member;
        // groupId is read at click time, not when the listener is built, and the broadcast goes
        // out before the dialog closes.
        IntentUtil.IntentBroadcaster.sendWithExtras(IntentUtil.IntentType.REMOVE_MEMBER_FROM_GROUP, adapter.outer.groupId, contactListItem.subscribeNumber);
        dialogInterface.dismiss();
    }

    public RemoveMemberClickListener2(GroupDetailsActivity.MemberListAdapter adapter, ContactListItem contactListItem) {
        this.holder = adapter;
        this.member = contactListItem;
    }
}
