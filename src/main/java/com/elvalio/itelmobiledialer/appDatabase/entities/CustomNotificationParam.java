package com.elvalio.itelmobiledialer.appDatabase.entities;

/**
 * Row of custom_notification_param: the tones, vibration and popup choice for one chat target,
 * or for "default". Vibration modes are 0 off, 1 default, 2 long.
 */
public class CustomNotificationParam {
    public String target = "";
    public String callRingTone;
    public int callVibrationMode;
    public boolean popUpNotification;
    public String messageRingTone;
    public int messageVibrationMode;
    public String notificationChannelID;
    public boolean isCustomNotificationEnable;
    public boolean isGroupNotificationEnabled = true;
    public boolean isCallSoundEnable = true;

    public String getTarget() {
        return target;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * A param that shows the notification without sound or vibration, through the muted channel
     * that NotificationHelper creates.
     */
    public static CustomNotificationParam createDumbNotificationParam() {
        return newBuilder()
                .target("dumb")
                .callVibrationMode(0)
                .messageVibrationMode(0)
                .popUpNotification(true)
                .notificationChannelID("dumb_notification_channel")
                .withGroupNotification(true)
                .withCallSound(false)
                .build();
    }

    public static final class Builder {
        public final CustomNotificationParam param = new CustomNotificationParam();

        public Builder target(String target) {
            param.target = target;
            return this;
        }

        public Builder callRingTone(String tone) {
            param.callRingTone = tone;
            return this;
        }

        public Builder callVibrationMode(int mode) {
            param.callVibrationMode = mode;
            return this;
        }

        public Builder messageRingTone(String tone) {
            param.messageRingTone = tone;
            return this;
        }

        public Builder messageVibrationMode(int mode) {
            param.messageVibrationMode = mode;
            return this;
        }

        public Builder popUpNotification(boolean popUp) {
            param.popUpNotification = popUp;
            return this;
        }

        public Builder notificationChannelID(String channelId) {
            param.notificationChannelID = channelId;
            return this;
        }

        public Builder withGroupNotification(boolean enabled) {
            param.isGroupNotificationEnabled = enabled;
            return this;
        }

        public Builder withCallSound(boolean enabled) {
            param.isCallSoundEnable = enabled;
            return this;
        }

        public CustomNotificationParam build() {
            return param;
        }
    }
}
