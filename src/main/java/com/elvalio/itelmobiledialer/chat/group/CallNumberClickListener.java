/*
 * Handles the positive button: it dismisses its dialog and opens the add-to-contacts flow for the
 * member at the stored position, using that member's processed number.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.app.Activity;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.util.ContactIntents;

import java.util.Objects;

public final class CallNumberClickListener implements DialogInterface.OnClickListener {
    public final GroupDetailsActivity.MemberListAdapter holder;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GroupDetailsActivity.MemberListAdapter adapter = this.holder;
        int i2 = this.position;
        // A null adapter throws here, before the dialog is dismissed.
        Objects.requireNonNull(adapter);
        dialogInterface.dismiss();
        // The position indexes the outer members list at click time, so it must still point to the
        // same member. The adapter's context must be an Activity for this cast.
        ContactIntents.addToContacts((Activity) adapter.context, adapter.outer.members.get(i2).processedNumber);
    }

    public CallNumberClickListener(GroupDetailsActivity.MemberListAdapter adapter, int i) {
        this.holder = adapter;
        this.position = i;
    }
}
