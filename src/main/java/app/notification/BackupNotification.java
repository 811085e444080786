/*
 * Posts a status notification for a chat backup. show() maps the backup status to a text line and
 * a category, then fills an inbox layout and, while uploading, a progress bar. It posts the result
 * through NotificationHelper's shared NotificationManagerCompat unless notifications are muted in
 * PrefsStore.
 */
package app.notification;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.content.Context;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.notification.custom_notification.GoogleDriveBackupStatus;

import notification.NotificationHelper;

import androidx.core.app.NotificationManagerCompat;

import app.account2.PrefsStore;

public final class BackupNotification {
    public final Context context;
    public final GoogleDriveBackupStatus status;
    public final int progress;
    /**
     * Created once per instance, and each show() call appends another line to it, so calling
     * show() twice on one object lists the status text twice.
     */
    public final NotificationCompat.InboxStyle style;

    public BackupNotification(Context context, GoogleDriveBackupStatus googleDriveBackupStatus, int progress) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(googleDriveBackupStatus, "googleDriveBackupStatus");

        this.context = context;
        this.status = googleDriveBackupStatus;
        this.progress = progress;
        this.style = new NotificationCompat.InboxStyle();
    }

    public final void show() {
        String textLine1;
        String channel;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "app_alert_notification");
        // SUCCESS and FAILED get their own text; every other status, ON_GOING included, reads
        // "Uploading...".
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

        style.setSummaryText("Chat Backup");
        style.addLine(textLine1);
        style.setBigContentTitle("Google Drive Chat Backup");

        boolean muted = PrefsStore.getBoolean("NOTIFICATION_MUTE_STATUS", false);
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setContentTitle("Google Drive Chat Backup");
        builder.setContentText(textLine1);
        builder.setStyle(style);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // The status-dependent string goes to setCategory; the channel is always
        // "app_alert_notification", set when the builder is created.
        builder.setCategory(channel);

        if (status == GoogleDriveBackupStatus.ON_GOING) {
            // -1 means the progress is not known yet
            if (progress == -1) {
                builder.setProgress(100, 0, true);
            } else {
                // The bar is out of 100, so a progress of 40 fills it 40 percent. Only the
                // ON_GOING status gets a bar.
                builder.setProgress(100, progress, false);
            }
        }

        Notification notification = builder.build();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");

        if (!muted) {
            NotificationManagerCompat notificationSupport = NotificationHelper.instance.channelSupport;
            int idBase = NotificationHelper.idBase;
            // The id is always 40002, so each new status replaces the previous backup notification
            // instead of stacking.
            notificationSupport.notify(40002, notification);
        }
    }
}
