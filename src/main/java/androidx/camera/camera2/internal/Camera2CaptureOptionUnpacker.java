/*
 * Fills a capture-config builder from a use-case config. It starts from the config's default
 * capture config when there is one, taking its template type, its callbacks and its implementation
 * options. It then overrides the template type and the session capture callback with the use-case
 * config's options, and adds camera2 options built from the same config. The shared instance a_4
 * carries no state, so one object can serve every caller.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;

import androidx.camera.core.impl.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import cameraoptions.Camera2Options;

public class Camera2CaptureOptionUnpacker implements androidx.camera.core.impl.CaptureConfig.b_2 {
    public static final Camera2CaptureOptionUnpacker a_4 = new Camera2CaptureOptionUnpacker();

    @Override
    public void a(androidx.camera.core.impl.UseCaseConfig<?> config, androidx.camera.core.impl.CaptureConfig.a builder) {
        // Yields null when the use-case config holds no default capture config; the fallbacks set
        // below then stay in effect.
        androidx.camera.core.impl.CaptureConfig defaultCaptureConfig = config.n(null);
        Config implementationOptions = androidx.camera.core.impl.OptionsBundle.w;
        // An empty capture config is built and then discarded
        HashSet set = new HashSet<>();
        androidx.camera.core.impl.MutableOptionsBundle emptyOptions = androidx.camera.core.impl.MutableOptionsBundle.z();
        ArrayList<a0.CameraCaptureCallback> callbacks = new ArrayList<>();
        ArrayMap<String, Object> tags = new ArrayMap<>();
        a0.MutableTagBundle mutableTags = new a0.MutableTagBundle(tags);
        ArrayList surfaces = new ArrayList<>(set);
        androidx.camera.core.impl.OptionsBundle options = androidx.camera.core.impl.OptionsBundle.y(emptyOptions);
        ArrayMap<String, Object> tagCopy = new ArrayMap<>();
        for (String key : mutableTags.b()) {
            tagCopy.put(key, mutableTags.a(key));
        }
        a0.MutableTagBundle tagMap = new a0.MutableTagBundle(tagCopy);
        // Kept at -1 unless a default capture config supplies a template. For example, a default
        // template of 1 with no TEMPLATE_TYPE_OPTION gives 1, and no default and no option gives
        // -1.
        int templateType = -1;
        new androidx.camera.core.impl.CaptureConfig(surfaces, options, -1, callbacks, false, tagMap);
        if (defaultCaptureConfig != null) {
            templateType = defaultCaptureConfig.c;
            builder.a(defaultCaptureConfig.d);
            implementationOptions = defaultCaptureConfig.b;
        }
        Objects.requireNonNull(builder);
        builder.b = androidx.camera.core.impl.MutableOptionsBundle.A(implementationOptions);
        // The explicit option wins over the default config's template type, which serves only as
        // the fallback value.
        builder.c = config.e(Camera2Options.TEMPLATE_TYPE_OPTION, templateType).intValue();
        l0_2 defaultCallback = new l0_2();
        // A fresh l0_2 stands in when the config sets no session capture callback, so the
        // container below is never built from a missing option.
        CameraCaptureSession.CaptureCallback callback = config.e(Camera2Options.SESSION_CAPTURE_CALLBACK_OPTION, defaultCallback);
        builder.b(new CaptureCallbackContainer(callback));
        builder.c(Camera2Options.Builder.from(config).build());
    }
}
