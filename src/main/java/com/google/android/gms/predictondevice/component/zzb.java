/*
 * Singleton factory for the component keyed by zze, building a zzd from the five dependencies the
 * registrar declares for it.
 */
package com.google.android.gms.predictondevice.component;

import android.content.Context;

import com.google.android.gms.internal.firebase_ml_naturallanguage.zzd;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzeg;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzen;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzev;

import fa.RemoteConfigComponent;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class zzb implements ComponentFactory {
    public static final ComponentFactory $instance = new zzb();

    private zzb() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        // The last argument is not the zzen.zza itself but whatever its get(3) returns; every get
        // here needs a matching required dependency in the registrar.
        return new zzd(container.get(Context.class), container.get(RemoteConfigComponent.class), container.get(zzeg.class), container.get(zzev.class), container.get(zzen.zza.class).get(3));
    }
}
