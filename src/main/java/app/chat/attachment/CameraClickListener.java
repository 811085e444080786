/*
 * Handles a tap on the camera row of the attachment popup. It shows the selected camera drawable
 * in iconTwo and, 100 ms later, runs a k_2 built from the host and id 1 on the shared Handler.
 */
package app.chat.attachment;

import android.os.Handler;
import android.view.View;

import androidx.camera.camera2.internal.k_2;

import com.cybtel.app.R;

import app.chat.window.ContactShareHost;

import java.util.Objects;

public final class CameraClickListener implements View.OnClickListener {
    public final AttachmentDialog dialog;
    public final Handler handler;
    public final ContactShareHost host;

    public CameraClickListener(AttachmentDialog attachmentDialog, Handler handler, ContactShareHost contactShareHost) {
        this.dialog = attachmentDialog;
        this.handler = handler;
        this.host = contactShareHost;
    }

    @Override
    public final void onClick(View view) {
        AttachmentDialog attachmentDialog = this.dialog;
        Handler handler = this.handler;
        ContactShareHost contactShareHost = this.host;
        attachmentDialog.binding.iconTwo.setImageResource(R.drawable.ic_camera_selected);
        // Checking the host now makes a missing host fail at the click instead of 100 ms later on
        // the Handler.
        Objects.requireNonNull(contactShareHost);
        handler.postDelayed(new k_2(contactShareHost, 1), 100L);
    }
}
