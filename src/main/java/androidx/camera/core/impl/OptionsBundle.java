package androidx.camera.core.impl;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Read-only option bundle. Options are kept sorted by id, each with its value per priority; a
 * plain read returns the value of the strongest priority set.
 */
public class OptionsBundle implements Config {
    public static final Comparator<Config.a<?>> v = new Comparator<Config.a<?>>() {
        @Override
        public int compare(Config.a<?> o1, Config.a<?> o2) {
            return o1.a().compareTo(o2.a());
        }
    };
    public static final OptionsBundle w = new OptionsBundle(new TreeMap<Config.a<?>, Map<OptionPriority, Object>>(v));

    public final TreeMap<Config.a<?>, Map<OptionPriority, Object>> u;

    public OptionsBundle(TreeMap<Config.a<?>, Map<OptionPriority, Object>> options) {
        this.u = options;
    }

    /** The bundle itself when it is a plain OptionsBundle, else a read-only copy of config. */
    public static OptionsBundle y(Config config) {
        if (config != null && OptionsBundle.class.equals(config.getClass())) {
            return (OptionsBundle) config;
        }
        return new OptionsBundle(copy(config));
    }

    static TreeMap<Config.a<?>, Map<OptionPriority, Object>> copy(Config config) {
        TreeMap<Config.a<?>, Map<OptionPriority, Object>> options = new TreeMap<>(v);
        if (config == null) {
            return options;
        }
        for (Config.a<?> option : config.d()) {
            Map<OptionPriority, Object> values = new HashMap<>();
            for (OptionPriority priority : config.q(option)) {
                values.put(priority, config.l(option, priority));
            }
            options.put(option, values);
        }
        return options;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T a(Config.a<T> option) {
        Map<OptionPriority, Object> values = u.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return (T) values.get(Collections.min(values.keySet()));
    }

    @Override
    public boolean c(Config.a<?> option) {
        return u.containsKey(option);
    }

    @Override
    public Set<Config.a<?>> d() {
        return Collections.unmodifiableSet(u.keySet());
    }

    @Override
    public <T> T e(Config.a<T> option, T valueIfMissing) {
        return c(option) ? a(option) : valueIfMissing;
    }

    @Override
    public OptionPriority f(Config.a<?> option) {
        Map<OptionPriority, Object> values = u.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return Collections.min(values.keySet());
    }

    @Override
    public void k(String idSearchString, Config.b_2 matcher) {
        // Ids are sorted, so the matching ones follow the search string without a gap.
        Config.a<Void> start = new androidx.camera.core.impl.a<>(idSearchString, Void.class, null);
        for (Config.a<?> option : u.tailMap(start).keySet()) {
            if (!option.a().startsWith(idSearchString) || !matcher.a(option)) {
                break;
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T l(Config.a<T> option, OptionPriority priority) {
        Map<OptionPriority, Object> values = u.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException("Option does not exist: " + option + " with priority=" + priority);
        }
        return (T) values.get(priority);
    }

    @Override
    public Set<OptionPriority> q(Config.a<?> option) {
        Map<OptionPriority, Object> values = u.get(option);
        return values == null ? Collections.<OptionPriority>emptySet() : Collections.unmodifiableSet(values.keySet());
    }
}
