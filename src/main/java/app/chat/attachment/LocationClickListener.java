/*
 * Handles a tap on the location row of the attachment popup. It sets iconSix to the selected
 * location drawable, then posts ActionRunnable case 0, which closes the popup and starts the
 * location share, 100 ms later.
 */
package app.chat.attachment;

import android.os.Handler;
import android.view.View;

import com.cybtel.app.R;

import app.chat.window.ContactShareHost;

import java.util.Objects;

public final class LocationClickListener implements View.OnClickListener {
    public final AttachmentDialog dialog;
    public final Handler handler;
    public final ContactShareHost host;

    public LocationClickListener(AttachmentDialog attachmentDialog, Handler handler, ContactShareHost contactShareHost) {
        this.dialog = attachmentDialog;
        this.handler = handler;
        this.host = contactShareHost;
    }

    @Override
    public final void onClick(View view) {
        AttachmentDialog attachmentDialog = this.dialog;
        Handler handler = this.handler;
        ContactShareHost contactShareHost = this.host;
        attachmentDialog.binding.iconSix.setImageResource(R.drawable.ic_location_selected);
        Objects.requireNonNull(contactShareHost);
        // ActionRunnable case 0 casts this host to ChatWindowHolder, so the host passed in must be
        // one.
        handler.postDelayed(new ActionRunnable(contactShareHost, 0), 100L);
    }
}
