package androidx.camera.core.impl;

/** A config that takes new options: B() sets a value at a priority. */
public interface MutableConfig extends Config {
    <T> void B(Config.a<T> option, Config.OptionPriority priority, T value);
}
