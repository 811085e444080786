/*
 * Handles a dialog button: it rebinds every row of the outer activity's member adapter, then
 * dismisses the dialog. It reacts to a button click, while AdapterRefreshCancelListener reacts to
 * a cancel.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.content.DialogInterface;

public final class DismissAndRefreshClickListener implements DialogInterface.OnClickListener {
    public final GroupDetailsActivity.MemberListAdapter holder;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.holder.outer.memberAdapter.notifyDataSetChanged();
        dialogInterface.dismiss();
    }

    public DismissAndRefreshClickListener(GroupDetailsActivity.MemberListAdapter adapter) {
        this.holder = adapter;
    }
}
