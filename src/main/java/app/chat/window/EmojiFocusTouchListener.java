/*
 * On finger lift over the chat input, closes the emoji popup if it is open, or else schedules
 * UiActionRunnable code 2 on the UI handler half a second later.
 */
package app.chat.window;

import android.view.MotionEvent;
import android.view.View;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.util.UiHandler;

import java.util.Objects;

import app.ui.handlers.EmojiconPopupController;
import app.upload.UiActionRunnable;

import timber.log.Timber;

public final class EmojiFocusTouchListener implements View.OnTouchListener {
    public final ChatWindowActivity activity;

    public EmojiFocusTouchListener(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ChatWindowActivity activity = this.activity;
        androidx.appcompat.app.AlertDialog.Builder companion = ChatWindowActivity.Companion;
        Objects.requireNonNull(activity);

        // Down and move events are ignored here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Timber.i("reve.emoji.log inside has focus");
            EmojiconPopupController emojiKeyboard = activity.emojiPopup;
            if (emojiKeyboard.isShowing) {
                emojiKeyboard.dismiss();
            } else {
                // run after 500 ms
                UiHandler.getInstance().postDelayed(new UiActionRunnable(activity, 2), 500L);
            }
        }

        // Returning false leaves the touch unconsumed, so the view still handles it normally, for
        // example by taking focus.
        return false;
    }
}
