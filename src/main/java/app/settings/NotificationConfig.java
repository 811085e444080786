/*
 * Three notification switches held in statics. The constructor copies all three from a Builder
 * whose defaults match the starting values: auto-answer on and the other two off.
 */
package app.settings;

public class NotificationConfig {
    public static boolean notificationsEnabled = false;
    public static boolean autoAnswer = true;
    public static boolean vibrate = false;

    public NotificationConfig(Builder builder) {
        notificationsEnabled = builder.notificationsEnabled;
        autoAnswer = builder.autoAnswer;
        vibrate = builder.vibrate;
    }

    public static final class Builder {
        public boolean notificationsEnabled = false;
        public boolean autoAnswer = true;
        public boolean vibrate = false;

        public Builder() {
        }
    }
}
