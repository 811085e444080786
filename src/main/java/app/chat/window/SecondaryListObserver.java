/*
 * Copies every emitted list into the shared ListHolderState as its secondary list, using one
 * shared observer instance.
 */
package app.chat.window;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import app.chat2.ListHolderState;

import java.util.List;

public final class SecondaryListObserver implements Observer {
    /**
     * One stateless instance serves every registration.
     */
    public static final SecondaryListObserver INSTANCE;

    static {
        INSTANCE = new SecondaryListObserver();
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        AlertDialog.Builder tag = ChatWindowActivity.alertBuilder;
        // Each emission replaces the stored secondary list; lists are not merged.
        ListHolderState.state.secondaryList = list;
    }
}
