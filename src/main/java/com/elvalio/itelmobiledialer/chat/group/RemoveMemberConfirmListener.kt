/*
 * Confirms a member removal by setting the shared flag and broadcasting REMOVE_MEMBER_FROM_GROUP
 * with the group id and the member's number.
 */
package com.elvalio.itelmobiledialer.chat.group

import android.content.DialogInterface
import com.elvalio.itelmobiledialer.util.IntentUtil
import kotlin.jvm.internal.Ref

class RemoveMemberConfirmListener(val requestSent: Ref.BooleanRef, val activity: GroupDetailsKTActivity, val item: AdapterGroupMemberItem) :DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The flag is set before dismiss because dismiss triggers RemoveMemberDismissListener,
        // which reads it.
        requestSent.element = true
        IntentUtil.IntentBroadcaster.sendWithExtras(
            IntentUtil.IntentType.REMOVE_MEMBER_FROM_GROUP,
            activity.groupId,
            item.phoneNumber
        )
        dialog.dismiss()
    }
}
