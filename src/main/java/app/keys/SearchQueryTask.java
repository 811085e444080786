/*
 * Timer task that sends the directory search fragment's current query as a local broadcast, skips
 * queries shorter than three characters, and then empties the fragment's shared contact list.
 */
package app.keys;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elvalio.itelmobiledialer.dialer.directorySearch.DirectorySearchContactSelectionFragment;

import java.util.Objects;
import java.util.TimerTask;

import timber.log.Timber;

public class SearchQueryTask extends TimerTask {
    public final DirectorySearchContactSelectionFragment fragment;

    public SearchQueryTask(DirectorySearchContactSelectionFragment directorySearchContactSelectionFragment) {
        super();
        fragment = directorySearchContactSelectionFragment;
    }

    @Override
    public void run() {
        DirectorySearchContactSelectionFragment fragment = this.fragment;
        String searchQuery = fragment.searchQuery;
        Objects.requireNonNull(fragment);
        // For example, "ab" has length 2 and is dropped with a log line, while "abc" is sent; the
        // query must be non-null.
        if (searchQuery.length() < 3) {
            Timber.d("search request cancelled length: " + searchQuery.length());
            return;
        }
        Timber.d("sending search: " + searchQuery);
        Intent intent = new Intent("GET_CONTACT_SEARCH_LIST_ACTION");
        intent.putExtra("CONTACT_SEARCH_QUERY_NAME", searchQuery);
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
        // The static list is cleared after the broadcast is sent, on the timer's thread.
        DirectorySearchContactSelectionFragment.contactEntries.clear();
    }
}
