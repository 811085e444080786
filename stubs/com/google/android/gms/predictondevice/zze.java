// Stand-in for the smart-reply library's on-device predictor (its model and native engine are on
// no registry reached here): clients pin it while they are open and unpin it on close; without
// an engine no model is ever loaded.
package com.google.android.gms.predictondevice;

public class zze {
    private int clients;

    // A client opened.
    public synchronized void zzc() {
        clients++;
    }

    // A client closed; the last one leaves nothing pinned.
    public synchronized void zzd() {
        if (clients > 0) {
            clients--;
        }
    }
}
