package com.elvalio.itelmobiledialer.contact.sync;

/**
 * Result of a contact list page from ContactSyncApi: the page, or the error (then the response is
 * null).
 */
public interface ContactFetchListener {
    void onContactFetched(Exception error, ContactSyncResponse response);
}
