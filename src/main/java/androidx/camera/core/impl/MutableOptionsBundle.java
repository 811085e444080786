package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Option bundle that takes new options: B() sets a value at a priority. */
public final class MutableOptionsBundle extends OptionsBundle implements MutableConfig {
    public static final Config.OptionPriority x = Config.OptionPriority.OPTIONAL;

    public MutableOptionsBundle(TreeMap<Config.a<?>, Map<Config.OptionPriority, Object>> options) {
        super(options);
    }

    public static MutableOptionsBundle z() {
        return new MutableOptionsBundle(new TreeMap<Config.a<?>, Map<Config.OptionPriority, Object>>(v));
    }

    /** A changeable copy of config. */
    public static MutableOptionsBundle A(Config config) {
        return new MutableOptionsBundle(copy(config));
    }

    @Override
    public <T> void B(Config.a<T> option, Config.OptionPriority priority, T value) {
        Map<Config.OptionPriority, Object> values = u.get(option);
        if (values == null) {
            values = new HashMap<>();
            u.put(option, values);
        } else if (priority == Config.OptionPriority.REQUIRED && values.containsKey(Config.OptionPriority.REQUIRED)
                && !equal(values.get(Config.OptionPriority.REQUIRED), value)) {
            // Two different required values can't both hold.
            throw new IllegalArgumentException("Option values conflicts: " + option.a() + ", existing value ("
                    + Config.OptionPriority.REQUIRED + ")=" + values.get(Config.OptionPriority.REQUIRED)
                    + ", conflicting (" + priority + ")=" + value);
        }
        values.put(priority, value);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
