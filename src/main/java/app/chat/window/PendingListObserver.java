/*
 * Copies each emitted list into the chat window's pendingList field.
 */
package app.chat.window;

import androidx.lifecycle.Observer;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import java.util.List;

public final class PendingListObserver implements Observer {

    public final ChatWindowActivity activity;

    public PendingListObserver(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null emission is stored as null, replacing the previous list.
        activity.pendingList = (List) obj;
    }
}
