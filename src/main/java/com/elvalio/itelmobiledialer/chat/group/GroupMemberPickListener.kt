/*
 * Receives contacts chosen in the picker and asks, by broadcast, for them to be added to the
 * current group. It collects the phone number of each non-null contact in the second list, sends
 * ADD_MEMBER_TO_GROUP with the group's id and the numbers, and then shows the updating indicators.
 * The first list is ignored.
 */
package com.elvalio.itelmobiledialer.chat.group

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback
import com.elvalio.itelmobiledialer.util.IntentUtil
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter
import app.contacts.list.ContactListItem
import app.viewids.ViewIds

class GroupMemberPickListener(activity: androidx.appcompat.app.AppCompatActivity) : ContactPickerCallback {
    /**
     * The field is typed Any but is cast to GroupDetailsKTActivity on use, so any other activity
     * fails when the callback fires.
     */
    val context: Any = activity

    override fun onContactsPicked(list0: List<*>?, list1: List<*>?) {
        (context as GroupDetailsKTActivity).apply {
            val simpleNumbers = arrayListOf<String>()
            (list1 as List<ContactListItem?>?)?.forEach { contactItem ->
                if (contactItem != null) {
                    simpleNumbers.add(contactItem.phoneNumber)
                }
            }
            // The numbers are passed with ";" as the separator, so contacts 111 and 222 go out
            // together in one extra.
            IntentUtil.IntentBroadcaster.sendWithExtras(
                IntentUtil.IntentType.ADD_MEMBER_TO_GROUP,
                groupId,
                PhoneNumberFormatter.join(";", simpleNumbers.toTypedArray())
            )
            findViewById<ProgressBar>(ViewIds.updatingMembersProgress).visibility =
                View.VISIBLE
            findViewById<TextView>(ViewIds.tvUpdating).visibility = View.VISIBLE
        }
    }
}
