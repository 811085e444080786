// Stand-in for the Firebase ML natural-language library's log-event messages: builders for an
// event and its smart-reply part (the creation or a blacklist update with its result code).
package com.google.android.gms.internal.firebase_ml_naturallanguage;

public final class zzat {

    public static final class zzad {
        public static zza zzbm() {
            return new zza();
        }

        public static final class zza {
            public zzbc.zza smartReply;

            public zza zza(zzbc.zza smartReply) {
                this.smartReply = smartReply;
                return this;
            }
        }
    }

    public static final class zzbc {
        // Smart-reply client created.
        public static zza zzda() {
            return new zza("create");
        }

        // Blacklists handed to a loaded model.
        public static zza zzcz() {
            return new zza("blacklist_update");
        }

        public static final class zza {
            public final String kind;
            public int resultCode;

            zza(String kind) {
                this.kind = kind;
            }

            public zza zzg(int resultCode) {
                this.resultCode = resultCode;
                return this;
            }
        }
    }
}
