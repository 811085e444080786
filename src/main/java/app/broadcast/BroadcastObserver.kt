/*
 * Reacts to an observed value by branching on kind. When kind is 0, the target is a
 * BroadcastChatDetailsActivity and the value is a Group, and the observer rebuilds that screen's
 * name header and recipient list from the group. Any other kind passes the target and the value to
 * VoiceMailFragment.onDataLoaded. The observer writes the activity's group, editedName,
 * originalName, recipients, groupMemberList and adapter fields directly, so the adapter must
 * already exist before a kind-0 value arrives.
 */
package app.broadcast

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.n1_2
import androidx.lifecycle.Observer
import app.viewids.ViewIds
import app.account2.ContactNames
import app.account2.UserSession
import com.cybtel.app.R
import com.elvalio.itelmobiledialer.appDatabase.entities.Group
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity
import com.elvalio.itelmobiledialer.chat.group.AdapterGroupMemberItem
import com.elvalio.itelmobiledialer.voicemail.VoiceMailFragment
import sdk.core.SdkHelper

/**
 * target and kind are fixed when the observer is built, and the casts in onChanged throw
 * ClassCastException if target or res does not match the kind.
 */
class BroadcastObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(res: Any?) {
        when(kind){
            0 ->  {
                val mainInstance=target as BroadcastChatDetailsActivity
                mainInstance.group = res as Group
                // A stored name may hold two parts joined by a marker. For "A<marker>B",
                // editedName becomes "A" and originalName becomes "B". If there is no marker, the
                // whole name is shown and originalName keeps whatever value it had before.
                if (mainInstance.group.groupName!!.contains("_:::*:::_")) {
                    mainInstance.editedName =
                        mainInstance.group.groupName!!.split(Regex("_:::\\*:::_")).toTypedArray()[0]
                    mainInstance.originalName =
                        mainInstance.group.groupName!!.split(Regex("_:::\\*:::_")).toTypedArray()[1]
                }
                else mainInstance.editedName = mainInstance.group.groupName
                // The same name goes to the toolbar subtitle, the label and the edit box. The edit
                // box and the confirm and cancel icons are hidden and the edit icon is shown,
                // which puts the header back into its non-editing state.
                mainInstance.findViewById<Toolbar>(ViewIds.toolbar).subtitle = mainInstance.editedName
                mainInstance.findViewById<TextView>(ViewIds.group_name).text = mainInstance.editedName
                mainInstance.findViewById<EditText>(ViewIds.etGroupName).setText(mainInstance.editedName)
                mainInstance.findViewById<EditText>(ViewIds.etGroupName).visibility = View.GONE
                mainInstance.findViewById<ImageView>(ViewIds.ivEditGroupName).visibility = View.VISIBLE
                mainInstance.findViewById<ImageView>(ViewIds.ivConfirmGroupName).visibility = View.GONE
                mainInstance.findViewById<ImageView>(ViewIds.ivCancelGroupNameEdit).visibility = View.GONE

                mainInstance.findViewById<LinearLayout>(ViewIds.updatingGroupName).visibility = View.GONE
                // Recipients are stored as one ';'-separated string. For example, "111;222" gives
                // two entries, and an empty string gives one empty entry.
                mainInstance.recipients = mainInstance.group.number!!.split(";")
                // The list is rebuilt from scratch on each update, so repeated updates never add
                // the same member twice.
                mainInstance.groupMemberList.clear()
                for (number in mainInstance.recipients) {
                    val isSelf = UserSession.getSelfNumber() == number
                    // The user's own number is skipped, so both the list and the count cover only
                    // the other recipients.
                    if(isSelf) continue
                    val imagePath: String? = if (isSelf) UserSession.getSelfImagePath() else SdkHelper.getImagePath(mainInstance!!, number)
                    val name = ContactNames.getContactNameFromNumberOrEmail(number)
                    val member = AdapterGroupMemberItem(number, name, false, imagePath, View.GONE, isSelf, View.GONE)
                    mainInstance.groupMemberList.add(member)
                }
                // A count of 0 or 1 uses the singular string and 2 or more uses the plural one.
                // Both get the count as their format argument, so 3 members fills
                // multiple_recipients with 3.
                if (mainInstance.groupMemberList.size < 2) mainInstance.findViewById<TextView>(ViewIds.tvName).text = String.format(mainInstance.getString(R.string.single_recipient), mainInstance.groupMemberList.size) else
                    mainInstance.findViewById<TextView>(ViewIds.tvName).text = String.format(mainInstance.getString(R.string.multiple_recipients), mainInstance.groupMemberList.size)

                // The adapter is notified only after groupMemberList has been fully refilled.
                mainInstance.adapter!!.notifyDataSetChanged()
                mainInstance.findViewById<ProgressBar>(ViewIds.updatingMembersProgress).visibility = View.GONE
                mainInstance.findViewById<TextView>(ViewIds.tvUpdating).visibility = View.GONE
                n1_2.runOnCachedPool(BackgroundTask(mainInstance, 0))
            }
            else -> VoiceMailFragment.onDataLoaded(target as VoiceMailFragment, res as Boolean?)
        }

    }

}
