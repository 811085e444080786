package searchbus;

import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;

import java.util.HashSet;
import java.util.LinkedHashSet;

public final class SearchBroadcaster {

    public static final SearchBroadcaster instance = null;

    public static String shareText = "";

    public static SearchEvent lastEvent = null;

    /**
     * Insertion-ordered, so listeners are notified in the order they registered; a listener added
     * twice is kept only once.
     */
    public static final HashSet<SearchListener> listeners = new LinkedHashSet<>();

    // Remembers the event for listeners that register later and forwards it to every current listener.
    public static final void publish(SearchEvent searchEvent) {
        lastEvent = searchEvent;
        for (SearchListener searchListener : listeners) {
            searchListener.onSearchEvent(searchEvent, shareText);
        }
    }
}
