/*
 * Builds the ongoing notification for a running call and makes the dialer service a foreground
 * service with it. The stored number, direction and Boolean go into a CallNotification. The title,
 * avatar, tap intent and end-call intent all come from that object, and the other builder settings
 * are fixed values.
 */
package app.dialer.tasks;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.notification.CallNotification;

import java.util.Objects;

public final class CallNotificationTask implements Runnable {
    public final DialerService service;

    public final String number;

    public final String direction;

    public final Boolean muted;

    @Override
    public final void run() {
        DialerService dialerService = this.service;
        String number = this.number;
        String direction = this.direction;
        Boolean muted = this.muted;
        Objects.requireNonNull(dialerService);
        CallNotification.CallNotificationParams callNotificationParams = new CallNotification.CallNotificationParams();
        callNotificationParams.number = number;
        callNotificationParams.context = dialerService;
        // Only the exact string "outgoing" marks the call as outgoing. Any other value, including
        // a different letter case, counts as not outgoing, and a null direction throws
        // NullPointerException here.
        callNotificationParams.outgoing = direction.equals("outgoing");
        callNotificationParams.service = dialerService;
        // The Boolean stored in the muted field is what the params receive as their video flag.
        callNotificationParams.video = muted;
        CallNotification callNotification = new CallNotification(callNotificationParams);
        // On Android 8 and later, a channel with this id has to exist for the notification to be
        // shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(callNotification.context, "muted_notification_channel");
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setContentTitle(callNotification.contactName);
        builder.setContentText(callNotification.context.getText(R.string.running_call));
        builder.setColor(callNotification.context.getResources().getColor(R.color.primary));
        builder.setLargeIcon(callNotification.avatar);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setContentIntent(callNotification.contentIntent);
        builder.setAutoCancel(false);
        // The end-call label is wrapped in an HTML font tag. Its color attribute is the integer
        // from ContextCompat.getColor written in decimal, and the text is parsed in legacy mode.
        // Tapping the action fires the dismiss intent.
        builder.addAction(R.drawable.ic_call_reject, HtmlCompat.fromHtml("<font color=\"" + ContextCompat.getColor(callNotification.context, R.color.red) + "\">" + callNotification.context.getString(R.string.end_call) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY), callNotification.dismissIntent);
        builder.setGroup("missed_call_group");
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setCategory("call");
        // The time field counts up from the notification's when timestamp, which the builder sets
        // at construction. Each run builds a new notification, so the elapsed time starts again
        // from that run.
        builder.setUsesChronometer(true);
        // Together with setAutoCancel(false), this keeps the notification in place after a tap and
        // marks it as ongoing.
        builder.setOngoing(true);
        Notification notification = builder.build();
        // Id 1 is fixed, so each run replaces the same notification. From API 29 the service type
        // is passed too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The service type passed here must be one that the service declares in its manifest;
            // otherwise startForeground throws.
            callNotification.service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
        } else {
            callNotification.service.startForeground(1, notification);
        }
    }

    public CallNotificationTask(DialerService dialerService, String number, String direction, Boolean muted) {
        this.service = dialerService;
        this.number = number;
        this.direction = direction;
        this.muted = muted;
    }
}
