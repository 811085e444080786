/*
 * Touch listener that opens a reaction picker for one message on each finger-down, placed from the
 * raw screen coordinates.
 */
package app.chat.bubble;

import android.view.MotionEvent;
import android.view.View;

import app.chat.model.ChatMessage;
import app.reaction.ReactionPickerDialog;

public final class MessageTouchMenuListener implements View.OnTouchListener {

    public final ChatMessage message;

    public final boolean onTouch(View activity, MotionEvent motionevent) {
        ChatMessage chatMessage = message;

        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            // The picker is placed 100 above the raw touch Y, in the same pixel units.
            new ReactionPickerDialog(activity.getContext(), (int) motionevent.getRawX(), (int) motionevent.getRawY() - 100, chatMessage).show();

        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }

    public MessageTouchMenuListener(ChatMessage chatMessage) {
        super();
        message = chatMessage;
    }
}
