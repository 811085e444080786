/*
 * Sends an admin change request for one group member on click and shows that change as in progress
 * in its row. The member's number goes into a one-entry list, which is sent with the group id and
 * a false flag as a GroupAdminChange on the SendRequestToUpdateGroupAdmin event. The row's
 * updating view is then made visible and its admin view gone, and that position is redrawn before
 * the dialog is dismissed.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.view.View;

import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.util.DiffUtilAdapter;
import app.events.EventBus;
import app.events.GroupAdminChange;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MakeGroupAdminConfirmListener implements View.OnClickListener {
    public final AdapterGroupMemberItem item;
    public final GroupDetailsKTActivity activity;
    public final DiffUtilAdapter<AdapterGroupMemberItem> adapter;
    public final int position;
    public final androidx.appcompat.app.AlertDialog dialog;

    public MakeGroupAdminConfirmListener(AdapterGroupMemberItem item, GroupDetailsKTActivity activity, DiffUtilAdapter<AdapterGroupMemberItem> adapter, int position, androidx.appcompat.app.AlertDialog dialog) {
        this.item = item;
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AdapterGroupMemberItem item = this.item;
        GroupDetailsKTActivity activity = this.activity;
        DiffUtilAdapter<AdapterGroupMemberItem> adapter = this.adapter;
        int position = this.position;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;

        // Each captured value is checked first, so a null one throws before any event is sent or
        // any row is changed.
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        ArrayList<String> drop = new ArrayList<String>();
        drop.add(item.phoneNumber);

        GroupAdminChange groupAdminChange = new GroupAdminChange(activity.getGroupId(), drop, false);
        EventBus.getInstance().dispatchEvent(DialerEvent.SendRequestToUpdateGroupAdmin, groupAdminChange);

        // The item is changed in place, so notifyItemChanged must follow for the row at position
        // to show the new visibility values.
        item.updatingVisibility = View.VISIBLE;
        item.adminVisibility = View.GONE;
        adapter.notifyItemChanged(position);

        dialog.dismiss();
    }
}
