/*
 * Restores the chat window's attachment controls once the attachment popup closes. It puts back
 * the attachment icon, clears the button's activated state, and clears the activity's popup
 * reference and showing flag.
 */
package app.chat.window;

import android.widget.PopupWindow;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public final class AttachmentPopupDismissListener implements PopupWindow.OnDismissListener {
    public final ChatWindowActivity activity;

    public AttachmentPopupDismissListener(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.attachmentButton.setImageResource(R.drawable.ic_attachment);
        activity.attachmentPopup = null;
        // Cleared together with attachmentPopup, so both fields agree that no popup is open.
        activity.isAttachmentPopupShowing = false;
        activity.attachmentButton.setActivated(false);
    }
}
