/*
 * Receives each new page of chat messages and hands it to the chat adapter. Before scheduling the
 * follow-up scroll work, it applies any pending highlight or action once. It sets ignoreScroll so
 * ChatScrollListener skips its updates while the list is being replaced. The choice between the
 * two delayed tasks depends on the unread count and on a pending scroll-to-bottom request.
 */
package app.chat.window;

import android.view.View;

import androidx.camera.camera2.internal.n1_2;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountActionRunnable;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.util.UiHandler;

import app.chat2.ClipboardHelper;

import app.weldetra.ui.PostedTask;

import app.support.ActionRunnable;

public final class ChatMessagesObserver implements Observer {


    public final ChatWindowActivity activity;

    public ChatMessagesObserver(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        ChatWindowActivity chatWindow = activity;
        PagedList pagedList = (PagedList) obj;

        // Set before submitList so scroll events caused by the new list do not update the scroll
        // button or the date header.
        chatWindow.ignoreScroll = true;
        chatWindow.currentPagedList = pagedList;

        // nextNum is 0 when there are unread messages and 1 otherwise; with 3 unread it is 0.
        int nextNum = chatWindow.getUnreadInfo().first.intValue() > 0 ? 0 : 1;

        chatWindow.chatAdapter.submitList(pagedList);

        if (pagedList.size() == 0) {
            // An empty list is explicitly redrawn, so rows from the previous list do not stay on
            // screen.
            chatWindow.chatAdapter.notifyDataSetChanged();
        }

        String pendingHighlightId = chatWindow.pendingHighlightId;
        if (pendingHighlightId != null) {
            ClipboardHelper.handle(pendingHighlightId);
        }
        String pendingActionId = chatWindow.pendingActionId;
        if (pendingActionId != null) {
            n1_2.runOnCachedPool(new AccountActionRunnable(pendingActionId, 1));
        }

        // Both pending ids are cleared after use, so each applies to one list change only.
        chatWindow.pendingActionId = null;
        chatWindow.pendingHighlightId = null;

        chatWindow.findViewById(R.id.loadingChats).setVisibility(View.GONE);

        boolean isScrollNeeded = false;
        // The scroll request is consumed here, so it triggers at most once.
        if (chatWindow.scrollToBottomPending) {
            chatWindow.scrollToBottomPending = false;
            isScrollNeeded = true;
        }

        // With no unread messages, or with a pending scroll, type-4 ActionRunnable runs after 50
        // ms. With unread messages and no pending scroll, type-3 PostedTask runs instead.
        if (nextNum != 0 || isScrollNeeded) {
            UiHandler.getInstance().postDelayed(new ActionRunnable(chatWindow, 4), 50L);
        } else {
            UiHandler.getInstance().postDelayed(new PostedTask(chatWindow, 3), 50L);
        }
    }
}
