package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import a0.MutableTagBundle;
import a0.CameraCaptureCallback;

/**
 * One capture request as the camera code builds it: the surfaces it targets (a()), its options b,
 * template c, capture callbacks d, whether it uses the repeating surface e, and the tag bundle f
 * that comes back with the result.
 */
public final class CaptureConfig {
    public static final Config.a<Integer> g = new androidx.camera.core.impl.a<>("camerax.core.captureConfig.rotation", Integer.class, null);
    public static final Config.a<Integer> h = new androidx.camera.core.impl.a<>("camerax.core.captureConfig.jpegQuality", Integer.class, null);

    public final List<DeferrableSurface> a;
    public final Config b;
    public final int c;
    public final List<CameraCaptureCallback> d;
    public final boolean e;
    public final MutableTagBundle f;

    public CaptureConfig(List<DeferrableSurface> surfaces, Config options, int template, List<CameraCaptureCallback> callbacks, boolean useRepeatingSurface, MutableTagBundle tags) {
        this.a = surfaces;
        this.b = options;
        this.c = template;
        this.d = Collections.unmodifiableList(callbacks);
        this.e = useRepeatingSurface;
        this.f = tags;
    }

    public List<DeferrableSurface> a() {
        return Collections.unmodifiableList(a);
    }

    /** Builds a capture config; starts empty or from an existing one. */
    public static final class a {
        public final Set<DeferrableSurface> a = new HashSet<>();
        public MutableOptionsBundle b = MutableOptionsBundle.z();
        public int c = -1;
        public final List<CameraCaptureCallback> d = new ArrayList<>();
        public boolean e = false;
        public final java.util.Map<String, Object> f = new android.util.ArrayMap<>();

        public a() {
        }

        public a(CaptureConfig captureConfig) {
            a.addAll(captureConfig.a);
            b = MutableOptionsBundle.A(captureConfig.b);
            c = captureConfig.c;
            d.addAll(captureConfig.d);
            e = captureConfig.e;
            if (captureConfig.f != null) {
                for (String key : captureConfig.f.b()) {
                    f.put(key, captureConfig.f.a(key));
                }
            }
        }

        public void a(Collection<CameraCaptureCallback> callbacks) {
            for (CameraCaptureCallback callback : callbacks) {
                b(callback);
            }
        }

        public void b(CameraCaptureCallback callback) {
            if (d.contains(callback)) {
                throw new IllegalArgumentException("duplicate camera capture callback");
            }
            d.add(callback);
        }

        /** Adds the options of config; an option already set keeps its stronger value. */
        @SuppressWarnings("unchecked")
        public void c(Config config) {
            for (Config.a<?> option : config.d()) {
                Object existing = b.e(option, null);
                Object value = config.a(option);
                if (existing == null || !existing.equals(value)) {
                    b.B((Config.a<Object>) option, config.f(option), value);
                }
            }
        }

        public CaptureConfig d() {
            android.util.ArrayMap<String, Object> tags = new android.util.ArrayMap<>();
            tags.putAll(f);
            return new CaptureConfig(new ArrayList<>(a), OptionsBundle.y(b), c, d, e, new MutableTagBundle(tags));
        }
    }

    /** Fills a capture config builder from a use case's config. */
    public interface b_2 {
        void a(UseCaseConfig<?> config, a builder);
    }
}
