/*
 * Starts a request to make the member at the stored position an admin. It builds a
 * GroupAdminChange for that one number, stores it on the outer activity and dispatches it on the
 * EventBus. It then closes the options dialog and shows a fresh progress dialog on the outer
 * activity.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.events.EventBus;
import app.events.GroupAdminChange;

import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

public final class MakeAdminClickListener implements View.OnClickListener {
    public final GroupDetailsActivity.MemberListAdapter holder;
    public final int position;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        GroupDetailsActivity.MemberListAdapter adapter = this.holder;
        int i = this.position;
        AppCompatDialog dialog = this.dialog;

        // The activity's shared selectedAdminNumbers list is cleared and refilled, so the change
        // carries exactly one number. The phone number is read from members at click time, so the
        // position must still be valid.
        adapter.outer.selectedAdminNumbers.clear();
        adapter.outer.selectedAdminNumbers.add(adapter.outer.members.get(i).phoneNumber);
        adapter.outer.groupAdminChange = new GroupAdminChange(adapter.outer.groupId, adapter.outer.selectedAdminNumbers, false);
        EventBus.getInstance().dispatchEvent(DialerEvent.SendRequestToUpdateGroupAdmin, adapter.outer.groupAdminChange);
        dialog.dismiss();
        // Any earlier progress dialog is dismissed first, so only one is ever showing and the
        // field is replaced, not overwritten while still open.
        ProgressDialog progressDialog = adapter.outer.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            adapter.outer.progressDialog = null;
        }
        adapter.outer.progressDialog = new ProgressDialog(adapter.outer);
        adapter.outer.progressDialog.setMessage("Updating group admin..");
        adapter.outer.progressDialog.show();
    }

    public MakeAdminClickListener(GroupDetailsActivity.MemberListAdapter adapter, int i, AlertDialog alertDialog) {
        this.holder = adapter;
        this.position = i;
        this.dialog = alertDialog;
    }
}
