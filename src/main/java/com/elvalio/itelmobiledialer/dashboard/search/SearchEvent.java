package com.elvalio.itelmobiledialer.dashboard.search;

/** What a dashboard search is for; the lists listening on SearchBroadcaster react to their own kind. */
public enum SearchEvent {
    CALL_SEARCH
}
