/*
 * Handles a tap on the burn row of the attachment popup. It switches iconOne to the selected burn
 * drawable, then posts a BackgroundTask with the host and id 1 on the shared Handler after 100 ms.
 */
package app.chat.attachment;

import android.os.Handler;
import android.view.View;

import com.cybtel.app.R;

import app.broadcast.BackgroundTask;
import app.chat.window.ContactShareHost;

import java.util.Objects;

public final class BurnClickListener implements View.OnClickListener {
    public final AttachmentDialog dialog;
    public final Handler handler;
    public final ContactShareHost host;

    public BurnClickListener(AttachmentDialog attachmentDialog, Handler handler, ContactShareHost contactShareHost) {
        this.dialog = attachmentDialog;
        this.handler = handler;
        this.host = contactShareHost;
    }

    @Override
    public final void onClick(View view) {
        AttachmentDialog attachmentDialog = this.dialog;
        Handler handler = this.handler;
        ContactShareHost contactShareHost = this.host;
        attachmentDialog.binding.iconOne.setImageResource(R.drawable.ic_burn_selected);
        // A null host fails here at click time rather than later inside the posted task.
        Objects.requireNonNull(contactShareHost);
        handler.postDelayed(new BackgroundTask(contactShareHost, 1), 100L);
    }
}
