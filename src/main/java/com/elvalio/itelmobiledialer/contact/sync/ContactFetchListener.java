package com.elvalio.itelmobiledialer.contact.sync;

/**
 * Receives a page (or all) of the contact list from the server, or the error; exactly one of
 * them is null.
 */
public interface ContactFetchListener {
    void onContactFetched(Exception e, ContactSyncResponse response);
}
