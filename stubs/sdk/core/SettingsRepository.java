// Stand-in for a Firebase ML translate library type, under the name the app's merged component
// factory (app.support2.SettingsUtils) gives it; the library is on no registry reached here. It
// keeps what it is built from.
package sdk.core;

import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzdt;

public class SettingsRepository {
    public final zzdt instance;
    public final SettingsConfig config;

    public SettingsRepository(zzdt instance, SettingsConfig config) {
        this.instance = instance;
        this.config = config;
    }
}
