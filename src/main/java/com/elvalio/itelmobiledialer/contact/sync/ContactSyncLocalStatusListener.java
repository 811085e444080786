package com.elvalio.itelmobiledialer.contact.sync;

/**
 * Told how a paged contact sync into the local database went: another page is waiting, or the
 * sync is done as of the server's sync time.
 */
public interface ContactSyncLocalStatusListener {
    void onDone(long syncTime);

    void hasMoreData();
}
