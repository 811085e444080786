/*
 * Handles a click on a member-list row. A member with a contactId opens ContactDetailsActivity for
 * that contact and its processed number. Otherwise a Yes/No dialog offers to add the number to
 * contacts, with CallNumberClickListener on Yes and the shared DismissClickListener on No.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;

import app.dialog.DialogFactory;

public final class MemberClickListener implements View.OnClickListener {
    public final GroupDetailsActivity.MemberListAdapter holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        GroupDetailsActivity.MemberListAdapter adapter = this.holder;
        int i = this.position;

        // The position is looked up in the outer members list at click time, so it must still be
        // in range then.
        String contactId = adapter.outer.members.get(i).contactId;
        if (contactId != null) {
            ContactDetailsActivity.launch(adapter.outer, contactId, adapter.outer.members.get(i).processedNumber);
        } else {
            AlertDialog.Builder build = DialogFactory.createDialog(adapter.context);
            build.setMessage("Do you want to add this number to contact list?");
            build.setPositiveButton("Yes", new CallNumberClickListener(adapter, i));
            build.setNegativeButton("No", DismissClickListener.INSTANCE);
            build.show();
        }
    }

    public MemberClickListener(GroupDetailsActivity.MemberListAdapter adapter, int i) {
        this.holder = adapter;
        this.position = i;
    }


}
