// Stand-in for the Firebase ML natural-language library's event types: the smart-reply events
// the code logs.
package com.google.android.gms.internal.firebase_ml_naturallanguage;

public enum zzbe {
    ON_DEVICE_SMART_REPLY_CREATE,
    ON_DEVICE_SMART_REPLY_BLACKLIST_UPDATE
}
