package app.settings;

import com.elvalio.itelmobiledialer.Config.DefaultToneType;

/**
 * Which tone calls and messages ring with, set directly by AppDefaults.
 */
public class NotificationToneConfig {
    public static DefaultToneType callToneType = DefaultToneType.APP_DEFAULT;
    public static DefaultToneType messageToneType = DefaultToneType.SYSTEM;
    public static int volume;
}
