/*
 * Holds the display-ready values for one call log row in public fields that row bindings read:
 * texts, drawable ids and View visibility constants. One is filled in one of two ways. The
 * JSONObject constructor builds it from a server call record. fromRecord maps a local CallRecord
 * and looks up the subscriber and group tables in AppDatabase to decide which actions show. A
 * field no path sets keeps its default, so several visibilities stay View.GONE. fromRecord runs
 * its database lookups synchronously on the calling thread.
 */
package calllog;

import android.text.TextUtils;
import android.view.View;

import androidx.camera.core.impl.utils.b_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;

import app.account2.ContactNames;
import sdk.core.SdkHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CallLogItem {
    public String dateString = "";
    public String displayName;
    public String duration;
    /**
     * In fromRecord this holds the record's recordFilePath. Non-empty marks a group entry, which
     * gets the group icon and the group's image and counts as registered.
     */
    public String groupId = "";
    public String imagePath;
    public String itemId;
    public String label;
    public String number;
    /**
     * fromRecord maps 0, 1, 2 and 3 to icons, and any other value leaves iconRes at 0. The JSON
     * constructor sets only 1 or 2.
     */
    public int callType;
    public int callVisibility;
    public int badgeVisibility = View.GONE;
    public int checkVisibility = View.GONE;
    public int iconRes;
    /**
     * Copied from CallRecord.callRate.
     */
    public int duplicateCount;
    public int tertiaryVisibility = View.GONE;
    public int secondaryVisibility;
    public int subtitleVisibility = View.GONE;
    public int indicatorVisibility = View.GONE;
    public int indicatorRes;

    public String timeText;

    // Read by the original, vertex and russian-chat rows (ChatItemBinding, ContactItemBinding4,
    // ContactRowBinding2).
    public String countText;
    public String subtitle;
    public String detailText;
    public String messageText;
    public int statusIcon;
    public int headerVisibility;
    public int chatVisibility;
    public int titleVisibility;
    public int videoCallVisibility;
    public int addContactVisibility;
    public int copyVisibility;
    public int avatarVisibility;

    public CallLogItem() {
    }

    /**
     * A call of the server's call history (a cdr of api/v2/clientCallHistory.jsp): the number
     * dialled, seconds talked and the connect time; no duration means a missed call (type 2).
     */
    public CallLogItem(org.json.JSONObject cdr) {
        // Prefers callID and falls back to cdrID. If neither exists, the inner optString yields an
        // empty string.
        itemId = cdr.optString("callID", cdr.optString("cdrID"));
        number = cdr.optString("dialed_no");
        displayName = ContactNames.getDisplayName(number);
        label = displayName;
        // optLong gives 0 for a missing or non-numeric duration, so such a record is typed as
        // missed.
        long seconds = cdr.optLong("duration");
        callType = seconds == 0 ? 2 : 1;
        iconRes = R.drawable.ic_calls_incoming;
        duration = b_2.K(seconds);
        // Read as milliseconds since the epoch; a missing connectTimestamp gives 0, the epoch
        // itself.
        java.util.Date date = new java.util.Date(cdr.optLong("connectTimestamp"));
        dateString = b_2.R(date);
        // Each item builds its own SimpleDateFormat, since that class is not thread-safe;
        // Locale.ENGLISH keeps the digits ASCII.
        timeText = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
    }

    public static CallLogItem fromRecord(CallRecord rawEntry, boolean isSelectionMode) {
        CallLogItem entry = new CallLogItem();
        entry.itemId = rawEntry.callId;
        // A non-empty processedNumber is shown as the name as it stands; only an empty one falls
        // back to the contact name for number.
        entry.displayName = rawEntry.processedNumber;

        if (TextUtils.isEmpty(entry.displayName)) {
            entry.displayName = ContactNames.getDisplayName(rawEntry.number);
        }

        // The number is the joined contact's; a caller who is no contact has the log's own.
        entry.number = rawEntry.number != null ? rawEntry.number : rawEntry.processedNumber;
        entry.groupId = rawEntry.recordFilePath;
        entry.dateString = b_2.R(rawEntry.date);
        entry.callType = rawEntry.type;

        // Picks the base icon from the type: 0 outgoing, 1 and 2 incoming, 3 the through icon.
        if (entry.callType == 1) {
            entry.iconRes = R.drawable.ic_calls_incoming;
        } else if (entry.callType == 0) {
            entry.iconRes = R.drawable.ic_calls_outgoing;
        } else if (entry.callType == 2) {
            entry.iconRes = R.drawable.ic_calls_incoming;
        } else if (entry.callType == 3) {
            entry.iconRes = R.drawable.ic_calls_through;
        }

        // Video icons replace only types 0, 1 and 2; a type 3 video call keeps the through icon.
        if (rawEntry.isVideoCall && entry.callType == 1) {
            entry.iconRes = R.drawable.ic_calls_video_incoming;
        } else if (rawEntry.isVideoCall && entry.callType == 0) {
            entry.iconRes = R.drawable.ic_calls_video_outgoing;
        } else if (rawEntry.isVideoCall && entry.callType == 2) {
            entry.iconRes = R.drawable.ic_calls_video_incoming;
        }

        // Checked last so a group entry shows the group icon whatever its type or video flag.
        if (!TextUtils.isEmpty(entry.groupId)) {
            entry.iconRes = R.drawable.ic_group;
        }

        entry.duplicateCount = rawEntry.callRate;

        if (TextUtils.isEmpty(rawEntry.recordFilePath)) {
            entry.indicatorRes = rawEntry.isVideoCall ? R.drawable.ic_video_call_indicator : R.drawable.ic_audio_call_indicator;
        } else {
            entry.indicatorRes = R.drawable.ic_group;
        }

        String phoneNumber = entry.number;
        // The lookup uses entry.number, which is null only when both number and processedNumber
        // are null.
        Subscriber contact =
                AppDatabase.getInstance().subscriberDao().findByNumber(phoneNumber);
        // Group entries count as known just like registered subscribers
        boolean isRegistered = contact != null || !TextUtils.isEmpty(entry.groupId);

        String timeFormat = "HH:mm";

        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.ENGLISH);
        entry.timeText = sdf.format(rawEntry.date.getTime());
        rawEntry.date.getTime();

        entry.duration = b_2.K(rawEntry.duration);

        boolean isDeleted = rawEntry.isDeleted;
        entry.indicatorVisibility = isDeleted ? View.VISIBLE : View.GONE;
        // Registered or group entries show the call and secondary views and hide the tertiary one,
        // and unknown callers get the reverse. A deleted record then hides all three and shows the
        // indicator instead. Example: a known subscriber with isDeleted true ends with call,
        // secondary and tertiary GONE and indicator VISIBLE.
        entry.callVisibility = isRegistered ? View.VISIBLE : View.GONE;
        entry.secondaryVisibility = isRegistered ? View.VISIBLE : View.GONE;
        entry.tertiaryVisibility = isRegistered ? View.GONE : View.VISIBLE;

        if (isDeleted) {
            entry.callVisibility = View.GONE;
            entry.secondaryVisibility = View.GONE;
            entry.tertiaryVisibility = View.GONE;
        }

        entry.checkVisibility = isSelectionMode ? View.VISIBLE : View.GONE;
        entry.groupId = rawEntry.recordFilePath;
        // A non-group entry takes its image from SdkHelper by number, and a group entry takes the
        // group image of the group row keyed by recordFilePath.
        entry.imagePath = TextUtils.isEmpty(entry.groupId)
                ? SdkHelper.getFilePath(rawEntry.number)
                : new com.elvalio.itelmobiledialer.chat.chatWindow.group.Group(
                        AppDatabase.getInstance().groupDao().getGroupById(rawEntry.recordFilePath)).groupImagePath;

        entry.badgeVisibility = View.GONE;
        // Shown only when the record's own groupId is non-null and non-empty.
        entry.subtitleVisibility = rawEntry.groupId == null || rawEntry.groupId.length() <= 0 ? View.GONE : View.VISIBLE;
        entry.label = entry.displayName;
        return entry;
    }
}
