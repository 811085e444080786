/*
 * Replaces the member options dialog with a confirmation dialog for removing one member. One
 * shared BooleanRef links three listeners: Yes sets it to true, Never mind sets it to false, and
 * the dismiss listener reads it to decide whether the row should show an updating state.
 */
package com.elvalio.itelmobiledialer.chat.group

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cybtel.app.R
import app.dialog.DialogFactory
import kotlin.jvm.internal.Ref

class RemoveMemberClickListener(val dialog: AlertDialog, val activity: GroupDetailsKTActivity, val item: AdapterGroupMemberItem, val position: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.dismiss()
        val builder = DialogFactory.createDialog(activity)
            // The flag starts false, so cancelling with back or an outside tap leaves the row
            // unchanged.
            val requestSent = Ref.BooleanRef()
            builder.setTitle(activity.getString(R.string.removeGroupMember))
            builder.setMessage(activity.getString(R.string.areYouSureToRemove) + " " + item.name)
            builder.setPositiveButton(activity.getString(R.string.yes), RemoveMemberConfirmListener(requestSent,activity,item))
            builder.setNegativeButton(activity.getString(R.string.neverMind), ConfirmDialogClickListener(requestSent, 0))
            builder.setOnCancelListener(DialogCancelListener.INSTANCE)
            val removeMemberConfirmDialog = builder.create()
        // The dismiss listener is attached to the created dialog because it must run after either
        // button has closed the dialog.
        removeMemberConfirmDialog.setOnDismissListener(RemoveMemberDismissListener(requestSent,item,activity,position))
        removeMemberConfirmDialog.show()
    }
}
