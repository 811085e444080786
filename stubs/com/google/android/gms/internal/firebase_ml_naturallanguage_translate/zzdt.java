// Stand-in for the Firebase ML translate library's per-kind instance (its artifacts are on no
// registry reached here): zzb hands out one instance per kind, as the app's merged component
// factories (ColorConverter, SettingsUtils) read it with get(3).
package com.google.android.gms.internal.firebase_ml_naturallanguage_translate;

import java.util.HashMap;
import java.util.Map;

public class zzdt {
    public final int kind;

    public zzdt(int kind) {
        this.kind = kind;
    }

    public static class zzb {
        private final Map<Integer, zzdt> instances = new HashMap<>();

        public synchronized zzdt get(int kind) {
            zzdt instance = instances.get(kind);
            if (instance == null) {
                instance = new zzdt(kind);
                instances.put(kind, instance);
            }
            return instance;
        }
    }
}
