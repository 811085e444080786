package com.elvalio.itelmobiledialer.contact.advancedsearch.api;

/**
 * Receives the directory search's answer: the result, or the exception; one of them is null.
 */
public interface AdvancedSearchListener {
    void onResultReceived(Exception e, AdvanceSearchResult result);
}
