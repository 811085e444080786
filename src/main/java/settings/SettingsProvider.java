package settings;

/** Source of the crash-report settings that SettingsTask hands on; its users need only the type. */
public interface SettingsProvider {
}
