/*
 * Sends an admin change request for one member when clicked, passing true as the GroupAdminChange
 * flag, and then shows the row as updating. The member's number goes in a one-entry list, which is
 * sent with the group id on the SendRequestToUpdateGroupAdmin event. Only after that are the row's
 * visibility values set, its position redrawn and the dialog dismissed. Apart from the flag, the
 * steps match MakeGroupAdminConfirmListener.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.view.View;

import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.util.DiffUtilAdapter;
import app.events.EventBus;
import app.events.GroupAdminChange;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MakeGroupAdminDismissListener implements View.OnClickListener {
    public final AdapterGroupMemberItem item;
    public final GroupDetailsKTActivity activity;
    public final DiffUtilAdapter<AdapterGroupMemberItem> adapter;
    public final int position;
    public final androidx.appcompat.app.AlertDialog dialog;

    public MakeGroupAdminDismissListener(AdapterGroupMemberItem item, GroupDetailsKTActivity activity, DiffUtilAdapter<AdapterGroupMemberItem> adapter, int position, androidx.appcompat.app.AlertDialog dialog) {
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

        // A null captured value throws here, before anything is sent or redrawn.
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        ArrayList<String> drop = new ArrayList<String>();
        drop.add(item.phoneNumber);

        GroupAdminChange groupAdminChange = new GroupAdminChange(activity.getGroupId(), drop, true);
        EventBus.getInstance().dispatchEvent(DialerEvent.SendRequestToUpdateGroupAdmin, groupAdminChange);

        // The item is mutated in place, so the row at the stored position shows the change only
        // after notifyItemChanged runs. The position is used as is, without a fresh lookup.
        item.updatingVisibility = View.VISIBLE;
        item.adminVisibility = View.GONE;
        adapter.notifyItemChanged(position);

        dialog.dismiss();
    }
}
