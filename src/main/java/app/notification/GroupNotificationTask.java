package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.net.Uri;
import android.text.TextUtils;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;

import app.chat.NotificationParams;

import notification.NotificationHelper;

import u0.m_2;
import u0.n_2;

/**
 * Builds and posts a group chat notification. The group's title, inboxStyle and contentIntent must
 * be set beforehand; if any is null, run throws instead of posting.
 */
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
        // An empty groupId skips the global group-notification switch. Any other id returns early
        // while that switch is off.
        if (!TextUtils.isEmpty(groupData.groupId) && !NotificationParams.getOrCreateDefaultParam().isGroupNotificationEnabled) {
            return;
        }
        // Nothing is shown for a target with no stored param.
        if (param == null) {
            return;
        }
        // Nothing is shown when the target's popUpNotification is off.
        if (!param.popUpNotification)
            return;
        // The dumb param replaces the group's param only after the popup check. The group's own
        // setting therefore still decides whether anything shows, while channel, vibration and
        // ringtone come from the dumb param.
        if (dumbNotification) {
            param = CustomNotificationParam.createDumbNotificationParam();
        }

        m_2 builder = new m_2(groupData.context, param.notificationChannelID);
        n_2 style = groupData.inboxStyle;

        if (style == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inboxStyle");
            throw null;
        }

        style.g(groupData.context.getString(R.string.group_updated));
        n_2 style1 = groupData.inboxStyle;
        if (style1 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inboxStyle");
            throw null;
        }
        style1.e(groupData.message);
        n_2 style2 = groupData.inboxStyle;
        if (style2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inboxStyle");
            throw null;
        }
        String title = groupData.title;
        if (title == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        style2.f(title);

        builder.z.icon = R.drawable.ic_notification_small;
        String title1 = groupData.title;

        if (title1 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        builder.f(title1);
        builder.e(groupData.message);

        n_2 style3 = groupData.inboxStyle;

        if (style3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inboxStyle");
            throw null;
        }
        builder.j(style3);
        builder.v = groupData.context.getResources().getColor(R.color.primary);
        builder.k = 1;
        builder.t = "msg";
        PendingIntent contentIntent = groupData.contentIntent;

        if (contentIntent == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentIntent");
            throw null;
        }
        builder.g = contentIntent;
        builder.g(Notification.FLAG_AUTO_CANCEL, true);
        int messageVibrationMode = param.messageVibrationMode;
        long[] vibrationPattern = NotificationHelper.vibrationPatterns.get(messageVibrationMode);
        builder.z.vibrate = vibrationPattern;
        builder.r = groupData.groupId;
        String messageRingTone = param.messageRingTone;

        if (messageRingTone != null) {
            builder.i(Uri.parse(messageRingTone));
        } else {
            builder.i(null);
        }
        Notification notification = builder.c();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");

        // When muted, the notification is built but not passed on.
        if (!muted) {
            // notificationId is not set by the GroupNotificationData constructor and stays 0
            // unless the caller assigns it.
            NotificationHelper.compatInstance.notificationSupport.b(groupData.notificationId,
                    notification);
        }
    }

    public GroupNotificationTask(GroupNotificationData group, boolean dumbNotification,
                                 boolean muted) {
        this.group = group;
        this.dumbNotification = dumbNotification;
        this.muted = muted;
    }
}
