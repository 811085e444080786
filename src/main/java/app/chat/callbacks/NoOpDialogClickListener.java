/*
 * Listener for the unreadable-folder alert's OK button that does nothing, so the dialog simply
 * closes by the button's default behaviour.
 */
package app.chat.callbacks;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.LocalFileImportActivity;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(LocalFileImportActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
