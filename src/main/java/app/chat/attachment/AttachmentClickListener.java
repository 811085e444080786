/*
 * Click listener for two unrelated actions chosen by classId, where the three stored objects take
 * different types in each case. Case 0 marks the document row of the attachment popup as selected
 * and posts the host's follow-up after 100 ms. Any other classId starts a call to a group member
 * and closes the dialog.
 */
package app.chat.attachment;

import android.os.Handler;
import android.view.View;

import androidx.camera.camera2.internal.p_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.util.CallHelper;

import app.chat.window.ContactShareHost;

import java.util.Objects;

public final class AttachmentClickListener implements View.OnClickListener {
    public final int classId;

    public final Object action;
    public final Object target;
    public final Object handler;

    public AttachmentClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.classId = i;
        this.target = obj;
        this.handler = obj2;
        this.action = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                AttachmentDialog attachmentDialog = (AttachmentDialog) this.target;
                Handler handler = (Handler) this.handler;
                ContactShareHost contactShareHost = (ContactShareHost) this.action;
                attachmentDialog.binding.iconFour.setImageResource(R.drawable.ic_document_selected);
                Objects.requireNonNull(contactShareHost);
                // The icon changes at once, and the p_2 runnable with the host and id 2 runs only
                // after the 100 ms delay.
                handler.postDelayed(new p_2(contactShareHost, 2), 100L);
                return;
            default:
                GroupDetailsActivity.MemberListAdapter memberActionHandler = (GroupDetailsActivity.MemberListAdapter) this.target;
                String str = (String) this.handler;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.action;
                // The call starts before the dialog is dismissed, using the adapter's outer
                // activity.
                CallHelper.startCall(memberActionHandler.outer, str);
                dialog.dismiss();
                return;
        }
    }
}
