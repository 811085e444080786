// Stand-in for the Firebase ML translate library's translator (shrunk name; its artifacts are on no
// registry reached here): keeps what the app's merged component factory (ColorConverter) builds it
// from; there is no translation engine.
package com.google.firebase.ml.naturallanguage.translate.a;

import android.content.Context;

import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzdm;
import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzdt;
import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzdy;
import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzeh;
import com.google.firebase.inject.Provider;

import sdk.core.ComponentFactory;
import sdk.core.SettingsConfig;

public class a_2 {
    public final Context context;
    public final Provider<SettingsConfig> settings;
    public final zzdt instance;
    public final zzdm dm;
    public final zzdy dy;
    public final zzeh eh;
    public final ComponentFactory factory;

    public a_2(Context context, Provider<SettingsConfig> settings, zzdt instance, zzdm dm, zzdy dy,
            zzeh eh, ComponentFactory factory) {
        this.context = context;
        this.settings = settings;
        this.instance = instance;
        this.dm = dm;
        this.dy = dy;
        this.eh = eh;
        this.factory = factory;
    }
}
