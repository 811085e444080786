/*
 * Handles a three-item dialog by index: 0 hides the bottom fragment and sends a file to the
 * partner, 1 hides it and opens the schedule picker with a callback for that partner, and 2 only
 * closes the dialog.
 */
package app.chat.handlers;

import android.content.DialogInterface;


import app.chatwindow.MessageSender;
import app.schedule.SchedulePickers;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;

import java.util.Objects;

import ui.bridge.UiHost;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {

    public final String chatId;
    public final ChatWindowFragment fragment;

    public ChatDialogClickListener(ChatWindowFragment fragment, String chatId) {
        this.fragment = fragment;
        this.chatId = chatId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatWindowFragment fragment = this.fragment;
        String partnerId = this.chatId;
        Objects.requireNonNull(fragment);

        if (which == 0) {
            UiHost.postEvent(ChatWindowEvent.HideBottomFragment);
            MessageSender.getInstance().sendFile(partnerId);

        } else if (which == 1) {
            UiHost.postEvent(ChatWindowEvent.HideBottomFragment);
            // The fragment's activity must be an AppCompatActivity, or this cast throws.
            SchedulePickers.showScheduleDialog((androidx.appcompat.app.AppCompatActivity) fragment.getActivity(), new app.chatui.MultiCallback(partnerId, 0));

        } else if (which == 2) {
            dialog.dismiss();
        }
        // Every index, unknown ones included, ends with the dialog dismissed.
        dialog.dismiss();
    }
}
