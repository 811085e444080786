/*
 * Gathers notification ids, the user's notification preferences and Android notification channels
 * in one place. nextId hands out cycling ids, the three static checks read login state and
 * PrefsStore flags, and showNotification passes its work to a NotificationTask. The constructor
 * must run before createChannels. It fills the static vibrationPatterns map that createChannels
 * reads, and it sets notificationManager only on Android O and later, the same versions on which
 * createChannels uses it.
 */
package notification;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.chatwindow.NotificationTask;
import app.settings.AccountConfig;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.camera.camera2.internal.n1_2;

import com.koushikdutta.async.g_2;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;

import java.util.HashMap;

import androidx.core.app.NotificationManagerCompat;

public class NotificationHelper {
    /**
     * Last id handed out by nextId; static, so it is shared by every instance.
     */
    public static int idCounter = 10000;

    public static int idBase = 10000;

    public static int secondIdBase = 20000;

    public static int thirdIdBase = 30000;

    public static NotificationHelper instance;

    public NotificationManager notificationManager;

    public NotificationManagerCompat channelSupport;

    public static final long[] emptyVibration = {0};
    public static final long[] vibrationPatternA = {0, 200, 500, 500, 200};
    public static final long[] vibrationPatternB = {0, 200, 500, 200, 500};
    public static final long[] vibrationPatternC = {0, 500, 500, 500, 500};
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, long[]> vibrationPatterns = new HashMap<>();

    /**
     * Returns ids in 10000..19999, wrapping around. From the start value 10000 the first call
     * yields 10001, and after 19999 comes 10000 because (19999 + 1) % 10000 is 0.
     */
    public static int nextId() {
        idCounter = 10000 + (idCounter + 1) % 10000;
        return idCounter;
    }

    public NotificationHelper(Application application) {
        channelSupport = NotificationManagerCompat.from(application);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Keys 0 to 3 select the patterns; each later construction overwrites the same four
        // entries.
        vibrationPatterns.put(0, emptyVibration);
        vibrationPatterns.put(1, vibrationPatternA);
        vibrationPatterns.put(2, vibrationPatternB);
        vibrationPatterns.put(3, vibrationPatternC);
    }

    /**
     * Returns true when logged out, when USER_READY_FOR_NOTIFICATION is false or unset, or when
     * SHOW_NOTIFICATION is false, its default. It returns false only for a ready, logged-in user
     * with SHOW_NOTIFICATION set to true.
     */
    public static boolean isNotificationShown(){
        if (!UserSession.isLoggedIn()) {
            return true;
        }
        boolean isUserReady = PrefsStore.getBoolean("USER_READY_FOR_NOTIFICATION", false);
        if (!isUserReady) {
            return true;
        }

        boolean showNotification = PrefsStore.getBoolean("SHOW_NOTIFICATION", false);

        return !showNotification;
    }

    /**
     * Same gate as above, but show_group_im_notification defaults to true, so a ready, logged-in
     * user who never set it gets false.
     */
    public static boolean isGroupImNotificationEnabled(){
        if (!UserSession.isLoggedIn()) {
            return true;
        }
        boolean isUserReady = PrefsStore.getBoolean("USER_READY_FOR_NOTIFICATION", false);
        if (!isUserReady) {
            return true;
        }
        boolean showNotification = PrefsStore.getBoolean("show_group_im_notification", true);

        return !showNotification;
    }

    /**
     * Mirrors the group check with show_single_im_notification, which also defaults to true.
     */
    public static boolean isSingleImNotificationEnabled(){
        if (!UserSession.isLoggedIn()) {
            return true;
        }
        boolean isUserReady = PrefsStore.getBoolean("USER_READY_FOR_NOTIFICATION", false);
        if (!isUserReady) {
            return true;
        }
        boolean showNotification = PrefsStore.getBoolean("show_single_im_notification", true);

        return !showNotification;
    }

    /**
     * Adds one to the number after the first hyphen: "call-4" becomes "call-5", and "x-1-y"
     * becomes "x-2", dropping the rest. Input without a hyphen throws
     * ArrayIndexOutOfBoundsException, and a non-numeric second part throws NumberFormatException.
     */
    public final String incrementTag(String base) {
        String[] split = base.split("-");
        int i = Integer.parseInt(split[1]);
        i += 1;
        return split[0] + "-" + i;
    }


    /**
     * Only packages this helper, the parameters, the tag and the value 2 into a NotificationTask
     * and passes it to n1_2.runOnCachedPool; nothing is posted within this method.
     */
    public void showNotification(CustomNotificationParam param, String tag){
        n1_2.runOnCachedPool(new NotificationTask(this, param, tag, 2));
    }

    /**
     * Does nothing before Android O. Android keeps a channel's importance, sound and vibration
     * once the channel exists, so editing those settings here only affects devices where that
     * channel id has not been created yet.
     */
    public void createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            n1_2.runOnCachedPool(new g_2(this, 5));

            NotificationChannel soundIncomingCallNotification = new NotificationChannel("incoming_call_notification_channel_with_vibra"
                    , "Call Notification"
                    , NotificationManager.IMPORTANCE_HIGH);
            soundIncomingCallNotification.enableVibration(true);
            // Key 3 maps to {0, 500, 500, 500, 500}: no initial delay, then 500 ms on, 500 off,
            // 500 on, 500 off.
            soundIncomingCallNotification.setVibrationPattern(vibrationPatterns.get(3));
            soundIncomingCallNotification.shouldVibrate();

            NotificationChannel vibraIncomingCallNotification = new NotificationChannel("low-incoming_call_notification_channel"
                    , "Low Priority Call Notification"
                    , NotificationManager.IMPORTANCE_LOW);

            notificationManager.createNotificationChannel(soundIncomingCallNotification);
            notificationManager.createNotificationChannel(vibraIncomingCallNotification);

            NotificationChannel dumbNotificationChannel = new NotificationChannel("dumb_notification_channel"
                    , "Muted Notification Channel"
                    , NotificationManager.IMPORTANCE_HIGH);

            NotificationChannel locationSearchNotificationChannel = new NotificationChannel("location_search_notification_channel"
                    , "Location Search Notification"
                    , NotificationManager.IMPORTANCE_LOW);

            locationSearchNotificationChannel.setSound(null, null);
            dumbNotificationChannel.setSound(null, null);
            dumbNotificationChannel.setDescription("This is muted notification channel to handle notification without sound. Don't enable sound for it. Enabling sound will create misbehave and malfunctioning in application");
            locationSearchNotificationChannel.enableVibration(false);
            locationSearchNotificationChannel.setDescription("Due to some geo restriction of this app, This App sometime need to know your phone's  location. But we always respect out users and their personal information and privacy. That's why you will be always" +
                    " notified when app reads your location");
            dumbNotificationChannel.enableVibration(false);

            notificationManager.createNotificationChannel(dumbNotificationChannel);

            // The location search channel object is built either way but registered only while
            // AccountConfig.locationSearchEnabled is true.
            if (AccountConfig.locationSearchEnabled)
                notificationManager.createNotificationChannel(locationSearchNotificationChannel);

            NotificationChannel appNotificationsChannel = new NotificationChannel("app_alert_notification"
                    , "Application Alert Notification"
                    , NotificationManager.IMPORTANCE_DEFAULT);

            appNotificationsChannel.enableVibration(false);
            appNotificationsChannel.enableLights(false);
            notificationManager.createNotificationChannel(appNotificationsChannel);

            NotificationChannel mutedNotificationsChannel = new NotificationChannel("muted_notification_channel"
                    , "Silent Notification"
                    , NotificationManager.IMPORTANCE_LOW);

            mutedNotificationsChannel.enableVibration(false);
            mutedNotificationsChannel.enableLights(true);
            notificationManager.createNotificationChannel(mutedNotificationsChannel);
        }
    }
}
