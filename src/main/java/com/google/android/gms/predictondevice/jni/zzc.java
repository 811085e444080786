/*
 * Wraps a native smart-reply predictor behind PredictorJni. Loading passes the bundled
 * "hobbes.tflite" buffer to native code and keeps the returned handle in zzi, with 0 meaning
 * nothing is loaded. Suggestions and blacklist updates go through that handle, and unloading frees
 * it. The constructor registers default regex blacklists with the "firebaseml" remote config and
 * starts a fetch. Once that fetch succeeds, zzj re-reads the three blacklist strings and sends
 * them to native code. Load, unload, suggest and blacklist updates are synchronized on the
 * instance.
 */
package com.google.android.gms.predictondevice.jni;

import app.dispatch.b_2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.firebase_ml_naturallanguage.zzat;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzbe;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzen;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzx;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzy;
import com.google.android.gms.predictondevice.ReplyContextElement;
import com.google.android.gms.predictondevice.SmartReplyResult;
import com.google.android.gms.predictondevice.zzb;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.a;

import f8.d_2;

import fa.FirebaseRemoteConfig;
import fa.RemoteConfigComponent;

import ga.ConfigContainer;
import ga.f_2;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class zzc extends zza {
    /**
     * Default blacklist values by remote config key, built once in the static block and turned
     * into strings in the constructor.
     */
    private static final zzy<String, Object> zzn;
    private final PredictorJni zzo;
    /**
     * The "firebaseml" remote config instance that supplies the blacklist strings.
     */
    private final FirebaseRemoteConfig zzp;
    private final zzen zzq;

    public zzc(Context context, RemoteConfigComponent remoteConfigComponent, zzen logger) {
        super(context);
        zzo = new PredictorJni(context);
        zzp = remoteConfigComponent.get("firebaseml");
        Map<String, Object> map = zzn;

        FirebaseRemoteConfig config = zzp;
        // Fails with NullPointerException if the component returned no "firebaseml" instance.
        Objects.requireNonNull(config);
        HashMap hashMap = new HashMap();

        // Each default is stored as a string: byte arrays are decoded with the platform default
        // charset, and other values go through toString.
        for (Map.Entry entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                hashMap.put((String) entry.getKey(), new String((byte[]) value));
            } else {
                hashMap.put((String) entry.getKey(), value.toString());
            }
        }

        ConfigContainer defaults;

        // Wraps the string map as the defaults JSON of a new ConfigContainer, using
        // ConfigContainer.f as its date and an empty array and object for the other fields.
        try {
            Date date = ConfigContainer.f;
            new JSONObject();
            Date date2 = ConfigContainer.f;
            JSONArray jSONArray = new JSONArray();
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject(hashMap);
            defaults = new ConfigContainer(jSONObject2, date2, jSONArray, jSONObject);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
            defaults = null;
        }
        if (defaults != null) {
            config.e.c(defaults).onSuccessTask(d_2.b);
        }

        a fetcher = config.f;
        // If any stage of the fetch chain fails, the error is only logged and the native
        // blacklists are left untouched.
        fetcher.f.b().continueWithTask(fetcher.c, new f_2(fetcher, 86400L)).onSuccessTask(b_2.a).addOnSuccessListener(this::zza).addOnFailureListener(exc -> Log.e("PredictorModelHobbes", "Couldn't fetch config", exc));

        zzq = logger;
    }

    /**
     * Synchronized with load and unload so handle zzi cannot be freed or replaced while the native
     * call uses it.
     */
    private final synchronized void zza(String inputBlacklist, String contextBlacklist, String outputBlacklist) {
        int updateBlacklists = zzo.setBlacklists(zzi, inputBlacklist, contextBlacklist, outputBlacklist);
        // The native return value is logged as a blacklist-update event, built inside a lambda
        // handed to zzen.
        zzq.zza(() -> zzat.zzad.zzbm().zza(zzat.zzbc.zzcz().zzg(updateBlacklists)), zzbe.ON_DEVICE_SMART_REPLY_BLACKLIST_UPDATE);
    }

    /**
     * Sends the current blacklists only while isReady holds, because they are applied to handle
     * zzi.
     */
    private final void zzj() {
        if (isReady()) {
            zza(zzp.getString("nl_smartreply_input_regex_blacklist"), zzp.getString("nl_smartreply_context_regex_blacklist"), zzp.getString("nl_smartreply_output_regex_blacklist"));
        }
    }

    @Override
    public final SmartReplyResult zzb(List<ReplyContextElement> list, zzb options) {
        zzh.v("suggest");
        return zza(list, options.zze);
    }

    /**
     * The native handle is freed only when ready, but zzi and the buffer zzj are cleared either
     * way, so a later zzh loads afresh.
     */
    @Override
    public final synchronized void zzd() {
        super.zzd();
        zzh.v("unload");
        if (isReady()) {
            zzo.zzb(zzi);
        }

        zzi = 0;
        zzj = null;
    }

    /**
     * Returns at once if already ready. Otherwise zzi starts at 0, so an IOException or a native
     * load returning 0 makes it return false.
     */
    @Override
    public final synchronized boolean zzh() {
        zzh.v("load");
        if (isReady()) {
            return true;
        }

        zzi = 0;
        try {
            MappedByteBuffer buffer = zzb("hobbes.tflite");
            zzj = buffer;
            zzi = zzo.zza(buffer);

            // Pushes the blacklists for the new handle, since zzj skipped any update made while
            // nothing was loaded.
            zzj();
        } catch (IOException e) {
            zzh.e("Fail to load model", e, new Object[0]);
        }
        return zzi != 0;
    }

    /**
     * Never returns null: an empty SmartReplyResult is returned when no model is ready or the
     * native call gives null.
     */
    private final synchronized SmartReplyResult zza(List<ReplyContextElement> list, int i) {
        if (!isReady()) {
            zzh.e("Suggest is called with not initialized JNI");
            return new SmartReplyResult();
        }

        SmartReplyResult result = zzo.zza(zzi, list, i);
        if (result == null) {
            return new SmartReplyResult();
        }

        return result;
    }

    /**
     * Success callback of the fetch chain: it waits for the config's c and d tasks, runs fa.a over
     * them on config.b, then calls zzj whether that continuation succeeds or fails.
     */
    public final void zza(Void unused) {
        FirebaseRemoteConfig config = zzp;
        Task<ConfigContainer> task = config.c.b();
        Task<ConfigContainer> task1 = config.d.b();
        // Runs once the continuation started here has completed.
        Tasks.whenAllComplete(task, task1).continueWithTask(config.b, new fa.a(config, task, task1)).addOnCompleteListener(t -> zzj());
    }

    // Default regex blacklists, registered as remote config defaults.
    static {
        // Each key's patterns are joined into one comma-separated string, and the context
        // blacklist defaults to empty.
        zzn = new zzx<String, Object>().zzb("nl_smartreply_input_regex_blacklist", TextUtils.join(",", new String[]{"(?i).*amber alert.*", "(?i).*http.*|.*www.*"})).zzb("nl_smartreply_context_regex_blacklist", "").zzb("nl_smartreply_output_regex_blacklist", TextUtils.join(",", new String[]{"(?i)lmao", "(?i)you welcome!", "(?i)Love you to :\\)", "\ud83d\ude18", "\ud83d\ude19", "\ud83d\ude1a", "\ud83d\udc8d", "(?i)i'm good and you", "(?i).*(\\b)man\\pP*($|\\s.*)", "(?i).*(\\b)woman\\pP*($|\\s.*)", "(?i).*(\\b)men\\pP*($|\\s.*)", "(?i).*(\\b)women\\pP*($|\\s.*)", "(?i).*(\\b)boy\\pP*($|\\s.*)", "(?i).*(\\b)girl\\pP*($|\\s.*)", "(?i).*(\\b)babe\\pP*($|\\s.*)", "(?i).*(\\b)baby\\pP*($|\\s.*)", "(?i).*(\\b)sir\\pP*($|\\s.*)"})).zzs();
    }
}
