package com.elvalio.itelmobiledialer.contact.sync;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;

/**
 * Receives the one contact a lookup (by PIN) found, or the error; exactly one of them is null.
 */
public interface SingleContactFetchListener {
    void onContactFetched(Exception e, Contact contact);
}
