/*
 * Singleton factory for the zzen.zzb component: each create call returns a new zzfa built from the
 * container's Context, the only dependency the registrar declares for it.
 */
package com.google.android.gms.predictondevice.component;

import android.content.Context;

import com.google.android.gms.internal.firebase_ml_naturallanguage.zzfa;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class zza implements ComponentFactory {
    public static final ComponentFactory $instance = new zza();

    private zza() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new zzfa(container.get(Context.class));
    }
}
