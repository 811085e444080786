/*
 * When a dialog is cancelled, this makes the outer activity's member adapter rebind all of its
 * rows, so the member list is redrawn from its current data.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.content.DialogInterface;

public final class AdapterRefreshCancelListener implements DialogInterface.OnCancelListener {
    public final GroupDetailsActivity.MemberListAdapter holder;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.holder.outer.memberAdapter.notifyDataSetChanged();
    }

    public AdapterRefreshCancelListener(GroupDetailsActivity.MemberListAdapter adapter) {
        this.holder = adapter;
    }
}
