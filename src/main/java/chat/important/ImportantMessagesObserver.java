package chat.important;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.elvalio.itelmobiledialer.chat.importantMessages.ImportantMessageActivity;

/** Shows the starred messages of the chat, or the empty text when there are none. */
public final class ImportantMessagesObserver implements Observer {
    public final ImportantMessageActivity activity;

    public ImportantMessagesObserver(ImportantMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        PagedList list = (PagedList) obj;
        activity.chatAdapter.submitList(list);
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.tvEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
