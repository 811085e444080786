/*
 * When a chat contact turns out to be unavailable, it shows a long toast naming the contact. It
 * then refreshes the bottom bar, the call buttons and the options menu, so the window reflects the
 * change.
 */
package app.chat.window;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import app.contactdb.ContactUnavailableCallback;

public final class ContactUnavailableListener implements ContactUnavailableCallback {
    public final ChatWindowActivity activity;

    @Override
    public final void onContactUnavailable() {
        ChatWindowActivity activity = this.activity;
        AlertDialog.Builder tag = ChatWindowActivity.alertBuilder;
        // The header title text is formatted into the message, so the toast uses whatever name is
        // currently shown.
        Toast.makeText(activity,
                String.format(activity.getString(R.string.someone_is_not_available_for_chat_and_app_call), new Object[]{activity.titleView.getText()}), Toast.LENGTH_LONG).show();
        // The refreshes run after the toast so the UI can drop options that no longer apply.
        activity.refreshBottomBar();
        activity.refreshCallButtons();
        activity.refreshOptionsMenu();
    }

    public ContactUnavailableListener(ChatWindowActivity activity) {
        this.activity = activity;
    }
}
