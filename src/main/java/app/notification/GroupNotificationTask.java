/*
 * Posts or updates a group chat notification when run. It checks the group's own settings and the
 * app-wide default, and stops if either rules out a popup. Otherwise it appends the message to the
 * group's inbox style and posts under the group's notification id, replacing the group's earlier
 * notification. Settings come from NotificationParams; channel, sound and vibration come from the
 * chosen CustomNotificationParam.
 */
package app.notification;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.PendingIntent;
import android.net.Uri;
import android.text.TextUtils;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;

import app.chat.NotificationParams;

import notification.NotificationHelper;


public final class GroupNotificationTask implements Runnable {
    public final GroupNotificationData group;
    public final boolean dumbNotification;
    public final boolean muted;

    @Override
    public final void run() {
        GroupNotificationData groupData = GroupNotificationTask.this.group;
        boolean dumbNotification = GroupNotificationTask.this.dumbNotification;
        boolean muted = GroupNotificationTask.this.muted;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupData, "this$0");

        CustomNotificationParam param = NotificationParams.getParamForTarget(groupData.groupId);
        // A non-empty group id is dropped when the default settings disable group notifications,
        // even if the group's own setting allows popups; an empty id skips this check.
        if (!TextUtils.isEmpty(groupData.groupId) && !NotificationParams.getOrCreateDefaultParam().isGroupNotificationEnabled) {
            return;
        }
        // No stored setting for the target means no notification.
        if (param == null) {
            return;
        }
        if (!param.popUpNotification)
            return;
        // The dumb parameters replace the group's only after the checks above, so those checks
        // still use the group's own settings. Channel, vibration and sound then come from the dumb
        // set.
        if (dumbNotification) {
            param = CustomNotificationParam.createDumbNotificationParam();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(groupData.context, param.notificationChannelID);
        NotificationCompat.InboxStyle style = groupData.inboxStyle;

        if (style == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inboxStyle");
            throw null;
        }

        style.setSummaryText(groupData.context.getString(R.string.group_updated));
        NotificationCompat.InboxStyle style1 = groupData.inboxStyle;
        if (style1 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inboxStyle");
            throw null;
        }
        // The line goes into the InboxStyle held by the data object, so repeated runs accumulate
        // lines. It is added before the mute check, so a muted run still adds its line, which then
        // shows in the next posted notification.
        style1.addLine(groupData.message);
        NotificationCompat.InboxStyle style2 = groupData.inboxStyle;
        if (style2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inboxStyle");
            throw null;
        }
        String title = groupData.title;
        if (title == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        style2.setBigContentTitle(title);

        builder.setSmallIcon(R.drawable.ic_notification_small);
        String title1 = groupData.title;

        if (title1 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        builder.setContentTitle(title1);
        builder.setContentText(groupData.message);

        NotificationCompat.InboxStyle style3 = groupData.inboxStyle;

        if (style3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inboxStyle");
            throw null;
        }
        builder.setStyle(style3);
        builder.setColor(groupData.context.getResources().getColor(R.color.primary));
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCategory("msg");
        PendingIntent contentIntent = groupData.contentIntent;

        if (contentIntent == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentIntent");
            throw null;
        }
        builder.setContentIntent(contentIntent);
        builder.setAutoCancel(true);
        int messageVibrationMode = param.messageVibrationMode;
        // The vibration mode selects a pattern from NotificationHelper.vibrationPatterns, which is
        // passed on as is.
        long[] vibrationPattern = NotificationHelper.vibrationPatterns.get(messageVibrationMode);
        builder.setVibrate(vibrationPattern);
        // Using the group id as the group key lets the system bundle notifications from the same
        // group.
        builder.setGroup(groupData.groupId);
        String messageRingTone = param.messageRingTone;

        if (messageRingTone != null) {
            builder.setSound(Uri.parse(messageRingTone));
        } else {
            // With no ringtone configured, the builder gets no sound.
            builder.setSound(null);
        }
        Notification notification = builder.build();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");

        if (!muted) {
            // Posting under the same notificationId replaces the earlier notification rather than
            // adding one.
            NotificationHelper.instance.channelSupport.notify(groupData.notificationId,
                    notification);
        }
    }

    /**
     * Only stores the values; the data object must already be complete when run() is called.
     */
    public GroupNotificationTask(GroupNotificationData group, boolean dumbNotification,
                                 boolean muted) {
        this.group = group;
        this.dumbNotification = dumbNotification;
        this.muted = muted;
    }
}
