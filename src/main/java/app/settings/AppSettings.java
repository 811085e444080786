package app.settings;

/** The shared settings instance that ChatNotifier's continuation reads. */
public final class AppSettings {
    public static final AppSettings instance = new AppSettings();
}
