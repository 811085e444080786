/*
 * Declares two Firebase components and returns them along with further components exposed as
 * static fields of zzen, zzeg, zzev, zzey and zzel. The component keyed by zze is built by zzb
 * from a Context, the remote config component, zzeg, zzev and zzen.zza. The one keyed by zzen.zzb
 * is built by zza from a Context alone. Each factory reads from its container exactly the
 * dependencies declared on its builder.
 */
package com.google.android.gms.predictondevice.component;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzeg;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzel;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzen;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzev;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzey;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzt;
import com.google.android.gms.predictondevice.zze;

import fa.RemoteConfigComponent;

import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

@KeepForSdk
public class SmartReplyComponentRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        Component.Builder predictorBuilder = Component.builder(zze.class);
        predictorBuilder.add(Dependency.required(Context.class));
        predictorBuilder.add(Dependency.required(RemoteConfigComponent.class));
        predictorBuilder.add(Dependency.required(zzeg.class));
        predictorBuilder.add(Dependency.required(zzev.class));
        predictorBuilder.add(Dependency.required(zzen.zza.class));
        // zzb.create gets each of the five dependencies above, so this list and that factory must
        // change together.
        predictorBuilder.factory(zzb.$instance);
        Component predictorComponent = predictorBuilder.build();

        Component.Builder modelBuilder = Component.builder(zzen.zzb.class);
        modelBuilder.add(Dependency.required(Context.class));
        modelBuilder.factory(zza.$instance);

        return zzt.zza(predictorComponent, zzen.zzaab, zzeg.zzzl, zzev.zzzl, zzey.zzzl, zzel.zzzl,
                modelBuilder.build());
    }
}
