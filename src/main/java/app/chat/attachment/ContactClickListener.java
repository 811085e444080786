/*
 * Handles a tap on the contact row of the attachment popup. It marks iconThree with the selected
 * contact drawable, then posts a g3_2 made from the host and id 4 to the shared Handler with a 100
 * ms delay.
 */
package app.chat.attachment;

import android.os.Handler;
import android.view.View;

import androidx.camera.camera2.internal.g3_2;

import com.cybtel.app.R;

import app.chat.window.ContactShareHost;

import java.util.Objects;

public final class ContactClickListener implements View.OnClickListener {
    public final AttachmentDialog dialog;
    public final Handler handler;
    public final ContactShareHost host;

    public ContactClickListener(AttachmentDialog attachmentDialog, Handler handler, ContactShareHost contactShareHost) {
        this.dialog = attachmentDialog;
        this.handler = handler;
        this.host = contactShareHost;
    }

    @Override
    public final void onClick(View view) {
        AttachmentDialog attachmentDialog = this.dialog;
        Handler handler = this.handler;
        ContactShareHost contactShareHost = this.host;
        attachmentDialog.binding.iconThree.setImageResource(R.drawable.ic_contact_attachment_selected);
        // A null host throws immediately, before anything is queued on the Handler.
        Objects.requireNonNull(contactShareHost);
        handler.postDelayed(new g3_2(contactShareHost, 4), 100L);
    }
}
