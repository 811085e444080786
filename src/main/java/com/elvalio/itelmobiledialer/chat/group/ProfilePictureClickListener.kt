package com.elvalio.itelmobiledialer.chat.group

import android.content.Intent
import android.view.View
import com.elvalio.itelmobiledialer.contact.details.ContactProfilePictureActivity
import kotlin.jvm.internal.Ref

class ProfilePictureClickListener(val activity: GroupDetailsKTActivity, val path:Ref.ObjectRef<*>) : View.OnClickListener{
    override fun onClick(v: View?) {
                val intent = Intent(activity, ContactProfilePictureActivity::class.java)
                intent.putExtra("title", activity.groupName)
                // The Ref is read at click time. It must hold a non-null String, or the cast
                // throws.
                intent.putExtra("fileUri", path.element as String)
                activity.startActivity(intent)
    }

}
