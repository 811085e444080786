// Stand-in for the Firebase ML natural-language library's event logger: nothing is sent; each
// event goes to the device log under its app and logger kind.
package com.google.android.gms.internal.firebase_ml_naturallanguage;

import android.util.Log;

public class zzdm {
    public final zzdk context;
    public final int kind;

    private zzdm(zzdk context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public static zzdm zza(zzdk context, int kind) {
        return new zzdm(context, kind);
    }

    public void zza(zzat.zzad.zza event, zzbe type) {
        zzat.zzbc.zza part = event.smartReply;
        Log.d("MLKitLogger", (context == null ? "" : context.appName) + " " + kind + " " + type
                + (part == null ? "" : " " + part.kind + " " + part.resultCode));
    }
}
