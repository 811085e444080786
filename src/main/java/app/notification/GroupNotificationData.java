/*
 * Mutable per-group state for a group chat notification. The constructor sets only the identity,
 * modifier and message. Before GroupNotificationTask runs, title, inboxStyle and contentIntent
 * must be assigned, or it throws; notificationId must also be set.
 */
package app.notification;

import androidx.core.app.NotificationCompat;
import android.app.PendingIntent;
import android.content.Context;

import java.util.HashMap;


public final class GroupNotificationData {

    public final String groupId;
    public final String modifier;
    public final String message;
    public final Context context;
    public String title;
    public int notificationId;
    public NotificationCompat.InboxStyle inboxStyle;
    public PendingIntent contentIntent;
    public int unreadCount;
    /**
     * Static, so this map and the next are shared by every instance.
     */
    public static HashMap<String, Integer> groupIds = new HashMap<>();
    public static HashMap<String, NotificationCompat.InboxStyle> groupStyles = new HashMap<>();

    public static final GroupNotificationData EMPTY = null;

    public GroupNotificationData(String groupId, String modifier, Context context,
                                 String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupId, "groupId");

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modifier, "modifier");

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        this.groupId = groupId;
        this.modifier = modifier;
        this.context = context;
        this.message = message;
    }
}
