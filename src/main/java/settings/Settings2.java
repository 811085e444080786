package settings;

/** Crash-report settings as SettingsParser reads them, valid until expiresAtMillis. */
public class Settings2 {
    public final long expiresAtMillis;
    public final AppSettings appData;
    public final SessionSettings sessionData;
    public final CrashSettings featuresData;
    public final int settingsVersion;
    public final int cacheDuration;

    public Settings2(long expiresAtMillis, AppSettings appData, SessionSettings sessionData, CrashSettings featuresData,
                     int settingsVersion, int cacheDuration) {
        this.expiresAtMillis = expiresAtMillis;
        this.appData = appData;
        this.sessionData = sessionData;
        this.featuresData = featuresData;
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
    }
}
