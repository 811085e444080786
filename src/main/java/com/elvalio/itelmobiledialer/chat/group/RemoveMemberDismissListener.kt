/*
 * Runs on every close of the removal dialog, and acts only when removal was confirmed.
 */
package com.elvalio.itelmobiledialer.chat.group

import android.content.DialogInterface
import android.view.View
import kotlin.jvm.internal.Ref

class RemoveMemberDismissListener(val requestSent: Ref.BooleanRef, val item: AdapterGroupMemberItem, val activity: GroupDetailsKTActivity, val position: Int) :DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (requestSent.element) {
            // The updating indicator replaces the admin badge, and only the row at position is
            // refreshed.
            item.updatingVisibility = View.VISIBLE
            item.adminVisibility = View.GONE
            activity.diffUtilGroupMemberAdapter.notifyItemChanged(position)
        }
    }
}
