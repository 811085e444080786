/*
 * Handles a click on a dialog that has a check box. Sync for the message's number starts only when
 * the box is ticked.
 */
package app.chat.window;

import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import app.chat.model.ChatMessage;

import app.contactsync.SyncDialogController;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import java.util.Objects;

public final class RememberChoiceClickListener implements DialogInterface.OnClickListener {
    public final ChatWindowActivity activity;
    public final CheckBox checkBox;
    public final ChatMessage chatInfo;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChatWindowActivity activity = this.activity;
        CheckBox checkBox = this.checkBox;
        ChatMessage chatInfo = this.chatInfo;
        AlertDialog.Builder tag = ChatWindowActivity.alertBuilder;
        Objects.requireNonNull(activity);
        // An unticked box makes the click do nothing, whichever button was pressed.
        if (checkBox.isChecked()) {
            // The number comes from the chat message given at construction, not from the dialog.
            SyncDialogController.instance.startSync(activity, chatInfo.number);
        }
    }

    public RememberChoiceClickListener(ChatWindowActivity activity, CheckBox checkBox, ChatMessage chatInfo) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.chatInfo = chatInfo;
    }
}
