package app.smartreply;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzat;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzbe;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzdk;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzdm;
import com.google.android.gms.predictondevice.zze;

import app.mlkit.SmartReplyOptions;

import java.io.Closeable;

/**
 * Closeable client whose engine is optional. Creation is logged whether or not an engine is given.
 */
@Deprecated
public class SmartReplyClient implements Closeable {

    static {
        // Runs once, when the class loads. The logger is not kept.
        new GmsLogger("FirebaseSmartReply", "");
    }

    public final zze engine;

    /**
     * Constructs a SmartReplyClient and logs its creation.
     *
     * @param loggingContext The source of the event logger.
     * @param engine A prediction engine for the on-device model, may be null.
     * @param smartReplyOptions The options passed for this client.
     */
    public SmartReplyClient(
            zzdk loggingContext,
            zze engine,
            SmartReplyOptions smartReplyOptions) {
        this.engine = engine;

        // Every call on the engine is guarded, so a client built with null still logs its creation
        // and closes without error.
        if (engine != null) {
            engine.zzc();
        }

        zzdm.zza(loggingContext, 3).zza(
                zzat.zzad.zzbm()
                        .zza(zzat.zzbc.zzda()),
                zzbe.ON_DEVICE_SMART_REPLY_CREATE);
    }

    @Override
    public void close() {
        // close does nothing when no engine was given.
        if (engine != null) {

            engine.zzd();

        }
    }
}
