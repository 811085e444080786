/*
 * Keeps the scroll-down button and date header in step with the chat list. Scroll updates are
 * skipped while the activity sets ignoreScroll during list replacement.
 */
package app.chat.window;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import java.util.Objects;

public class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final ChatWindowActivity activity;

    public ChatScrollListener(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Hide the button once the list has reached its bottom end
        if (!recyclerView.canScrollVertically(1)) {
            // The button is hidden only here; making it visible again is left to
            // updateScrollButton.
            activity.scrollDownButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // ChatMessagesObserver sets this flag while it submits a new list, so programmatic scrolls
        // are ignored.
        if (activity.ignoreScroll) {
            return;
        }
        activity.updateScrollButton();
        activity.updateDateHeader();
        Objects.requireNonNull(activity);
    }
}
