package app.bootstrap;

import app.setup.SetupOptions;

/**
 * The one start-up object BaseApplication builds (under LOCK) from the SetupOptions.
 */
public final class Bootstrapper {
    public static final Object LOCK = new Object();
    public static volatile Bootstrapper instance;

    public final SetupOptions options;
    public final long startedAt;

    public Bootstrapper(SetupOptions options) {
        this.options = options;
        this.startedAt = System.currentTimeMillis();
    }
}
