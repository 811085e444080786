package app.notification;

import android.app.Notification;
import android.content.Context;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.notification.custom_notification.GoogleDriveBackupStatus;

import notification.NotificationHelper;

import u0.m_2;
import u0.n_2;
import u0.s_2;

import app.account2.PrefsStore;

/**
 * Shows the Google Drive chat backup state. Every status is passed with the fixed id 40002, so all
 * updates share one id.
 */
public final class BackupNotification {
    public final Context context;
    public final GoogleDriveBackupStatus status;
    public final int progress;
    public final n_2 style;

    public BackupNotification(Context context, GoogleDriveBackupStatus googleDriveBackupStatus, int progress) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(googleDriveBackupStatus, "googleDriveBackupStatus");

        this.context = context;
        this.status = googleDriveBackupStatus;
        this.progress = progress;
        this.style = new n_2();
    }

    public final void show() {
        String textLine1;
        String channel;
        m_2 builder = new m_2(context, "app_alert_notification");
        // Any status other than SUCCESS or FAILED reads as uploading, but progress is only set for
        // ON_GOING.
        if (status == GoogleDriveBackupStatus.SUCCESS) {
            textLine1 = "Successful.";
            channel = "msg";
        } else if (status == GoogleDriveBackupStatus.FAILED) {
            textLine1 = "Failed.";
            channel = "err";
        } else {
            textLine1 = "Uploading...";
            channel = "progress";
        }

        style.g("Chat Backup");
        style.e(textLine1);
        style.f("Google Drive Chat Backup");

        // When muted, the notification is still built but never passed on.
        boolean muted = PrefsStore.getBoolean("NOTIFICATION_MUTE_STATUS", false);
        builder.z.icon = R.drawable.ic_notification_small;
        builder.f("Google Drive Chat Backup");
        builder.e(textLine1);
        builder.j(style);
        builder.k = 0;
        builder.t = channel;

        if (status == GoogleDriveBackupStatus.ON_GOING) {
            // -1 means the progress is not known yet
            if (progress == -1) {
                builder.o = 100;
                builder.p = 0;
                builder.q = true;
            } else {
                // progress is passed as is next to 100 and is not clamped, so callers should send
                // 0..100.
                builder.o = 100;
                builder.p = progress;
                builder.q = false;
            }
        }

        Notification notification = builder.c();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");

        if (!muted) {
            s_2 notificationSupport = NotificationHelper.compatInstance.notificationSupport;
            int idBase = NotificationHelper.idBase;
            notificationSupport.b(40002, notification);
        }
    }
}
