/*
 * Opens ContactProfilePictureActivity for the group's picture, passing the group name as "title"
 * and the image path as "fileUri".
 */
package com.elvalio.itelmobiledialer.chat.group

import android.content.Intent
import android.view.View
import com.elvalio.itelmobiledialer.contact.details.ContactProfilePictureActivity

class ProfilePictureClickListener(val activity: GroupDetailsKTActivity, val path: String) : View.OnClickListener{
    override fun onClick(v: View?) {
                val intent = Intent(activity, ContactProfilePictureActivity::class.java)
                intent.putExtra("title", activity.groupName)
                intent.putExtra("fileUri", path)
                activity.startActivity(intent)
    }

}
