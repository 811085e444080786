package androidx.core.widget;

import android.app.ProgressDialog;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

/** Main-thread steps: kind 1 shows a wait dialog, kind 2 refreshes the chat window. */
public final class e_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // Shown while the settings load; the loader dismisses it when done.
            ((ProgressDialog) target).show();
        } else {
            // The chat's account changed (new number or deleted user): messages, header and
            // input area are read again.
            ChatWindowActivity activity = (ChatWindowActivity) target;
            activity.refreshChatWindow();
            activity.updateViews();
        }
    }
}
