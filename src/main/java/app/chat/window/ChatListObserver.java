/*
 * A LiveData observer whose behaviour is picked by kind. Kind 0 feeds a paged message list into
 * the chat window's adapter and updates the count badge. Any other kind treats the target as a
 * SyncState and logs a numbered contact-table update.
 */
package app.chat.window;

import android.view.View;

import androidx.camera.core.j0_2;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.util.UiHandler;

import app.sync.SyncState;

import java.util.List;

public final class ChatListObserver implements Observer {
    /**
     * Selects the branch in onChanged and fixes the type the target is cast to: 0 expects a
     * ChatWindowActivity, and anything else expects a SyncState.
     */
    public final int kind;
    public final Object target;

    public ChatListObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.target;
                PagedList currentList = (PagedList) obj;
                chatWindowActivity.messageAdapter.submitList(currentList);
                // An empty list hides the badge; otherwise the badge shows the list size, for
                // example "25" for 25 items.
                if (currentList.size() != 0) {
                    chatWindowActivity.messageCountText.setText("" + currentList.size());
                    chatWindowActivity.messageCountLayout.setVisibility(View.VISIBLE);
                    // Posts a j0_2 built with the activity and code 3, to run 100 ms later on
                    // UiHandler.
                    UiHandler.getInstance().postDelayed(new j0_2(chatWindowActivity, 3), 100L);
                } else {
                    chatWindowActivity.messageCountLayout.setVisibility(View.GONE);
                }
                return;
            }
            default:
                SyncState syncState = (SyncState) target;
                List forwardList = (List) obj;
                // The pre-increment bumps retryCount before it is printed, so the first update
                // logs 1.
                String message = "TableUpdateLogger : contact table updated " + ++syncState.retryCount;
                System.out.println((Object) message);
        }
    }
}
