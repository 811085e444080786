// Stand-in for the Dropbox Android SDK (com.dropbox.client2, com.dropbox.chooser; not served by any
// registry here): no Dropbox service. Member names are the ones the app's code calls.
package com.dropbox.client2;

public class DropboxAPI<SESS_T extends com.dropbox.client2.session.a> {
    /** The session. */
    public final SESS_T a;

    public DropboxAPI(SESS_T session) {
        this.a = session;
    }

    public SESS_T getSession() {
        return a;
    }
}
