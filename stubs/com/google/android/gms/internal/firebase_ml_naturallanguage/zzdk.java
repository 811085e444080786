// Stand-in for the Firebase ML natural-language library's logging context (its smart-reply
// artifacts are on no registry reached here): names the app whose events a logger records.
package com.google.android.gms.internal.firebase_ml_naturallanguage;

public class zzdk {
    public final String appName;

    public zzdk(String appName) {
        this.appName = appName;
    }
}
