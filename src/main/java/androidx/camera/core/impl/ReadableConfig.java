package androidx.camera.core.impl;

import java.util.Set;

/** A config that reads its options from the bundle b() hands out. */
public interface ReadableConfig extends Config {
    Config b();

    @Override
    default <T> T a(Config.a<T> option) {
        return b().a(option);
    }

    @Override
    default boolean c(Config.a<?> option) {
        return b().c(option);
    }

    @Override
    default Set<Config.a<?>> d() {
        return b().d();
    }

    @Override
    default <T> T e(Config.a<T> option, T valueIfMissing) {
        return b().e(option, valueIfMissing);
    }

    @Override
    default Config.OptionPriority f(Config.a<?> option) {
        return b().f(option);
    }

    @Override
    default void k(String idSearchString, Config.b_2 matcher) {
        b().k(idSearchString, matcher);
    }

    @Override
    default <T> T l(Config.a<T> option, Config.OptionPriority priority) {
        return b().l(option, priority);
    }

    @Override
    default Set<Config.OptionPriority> q(Config.a<?> option) {
        return b().q(option);
    }
}
