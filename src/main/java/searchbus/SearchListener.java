/*
 * A fragment base that subscribes to SearchBroadcaster only while resumed. On resume it registers
 * and replays the last event; on pause it unregisters.
 */
package searchbus;

import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;

import fragment.LazyFragment;

public abstract class SearchListener extends LazyFragment {

    public abstract void onSearchEvent(SearchEvent searchEvent, String shareText);

    @Override
    public void onPause() {
        SearchBroadcaster.listeners.remove(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        SearchBroadcaster.listeners.add(this);
        SearchEvent lastEvent = SearchBroadcaster.lastEvent;
        if (lastEvent != null) {
            onSearchEvent(lastEvent, SearchBroadcaster.shareText);
        }
        super.onResume();
    }
}
