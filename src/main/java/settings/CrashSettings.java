package settings;

/** The "features" part of the crash-report settings: whether reports and ANRs are collected. */
public class CrashSettings {
    public final boolean collectReports;
    public final boolean collectAnrs;

    public CrashSettings(boolean collectReports, boolean collectAnrs) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
    }
}
