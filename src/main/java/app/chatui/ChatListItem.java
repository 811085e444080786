/*
 * Turns one ContactRecord row into the display-ready fields of a chat list row. fromChatMessage
 * computes the shown name, a one-line preview of the last message, a delivery icon or SMS status
 * text, a relative date, the avatar path, presence and call-button visibilities. Besides the
 * record, it reads static app configuration, the device clock and the set of active group calls,
 * so two calls on the same record can give different results. Visibility fields hold View
 * constants, and drawable fields hold resource ids, with 0 meaning no icon.
 */
package app.chatui;

import android.text.TextUtils;
import android.view.View;

import androidx.paging.f1_2;

import app.account2.ContactNames;
import app.media.images.ImageFiles;
import app.media.types.MimeTypes;
import app.settings.AccountConfig;
import app.settings.AppConfig;
import app.settings.ScreenGuiConfig;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageContentProvider;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;
import sdk.core.SdkHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ChatListItem {

    public boolean isGroup;
    public String numberOrGroupId;
    public String callerId;
    public String name;
    public String lastMessage;
    public int lastMessageStatus;
    public int lastMessageStatusVisibility;
    public String unseenMessageCount;
    public String date;
    public boolean forceUpdate = false;
    /**
     * Starts as GONE but is always reassigned at the end of fromChatMessage.
     */
    public int callVisibility = View.GONE;
    public String imageUrl;
    public int counterVisibility;
    public int groupCallVisibility;
    public int secretChatIconVisibility;
    public String ocid;
    public boolean encrypted;
    public int presenceStatus;
    public int statusVisibility = View.GONE;
    public String statusText;
    /**
     * Default transparent drawable, kept for groups and for unknown online status codes.
     */
    public int presenceDrawable = R.drawable.transparent_background_drwable;
    public boolean isMuted = false;
    public String extraInfo;
    public String rawData;
    // Visibilities and icon of the caller profile row (CallerProfileBinding).
    public int showSeenIndicator;
    public int showGroupIndicator;
    public int showPresenceIcon;
    public int isSelected;
    public int isOffline;

    @Override
    public String toString() {
        // Prints only part of the state: presence, mute, call and profile-row fields are left out,
        // and mimeType and isTyping are written as the fixed literals null and false rather than
        // read from fields.
        return "ChatListItem{" +
                "isGroup=" + isGroup +
                ", numberOrGroupId='" + numberOrGroupId + '\'' +
                ", callerId='" + callerId + '\'' +
                ", name='" + name + '\'' +
                ", lastMessage='" + lastMessage + '\'' +
                ", lastMessageStatus=" + lastMessageStatus +
                ", lastMessageStatusVisibility=" + lastMessageStatusVisibility +
                ", unseenMessageCount='" + unseenMessageCount + '\'' +
                ", date='" + date + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", counterVisibility=" + counterVisibility +
                ", mimeType=" + (Object) null +
                ", ocid='" + ocid + '\'' +
                ", secretChatIconVisibility=" + secretChatIconVisibility +
                ", encrypted=" + encrypted +
                ", forceUpdate=" + forceUpdate +
                ", isTyping=" + false +
                '}';
    }

    /**
     * Calls equals and contains on message.mimeType and message.content, so both must be non-null;
     * other fields are null-checked where used.
     */
    public static ChatListItem fromChatMessage(ContactRecord message) {
        ChatListItem chatListItem = new ChatListItem();
        // A chat counts as a group only when groupId is non-empty; numberOrGroupId then holds the
        // group id, otherwise the phone number.
        chatListItem.isGroup = !TextUtils.isEmpty(message.groupId);
        chatListItem.numberOrGroupId = (chatListItem.isGroup) ? message.groupId : message.number;
        chatListItem.callerId = message.callerId;
        String name;
        // For one-to-one chats, a non-empty groupInfo replaces the contact's display name.
        if (message.groupId == null) {

            if (!TextUtils.isEmpty(message.groupInfo)) {
                name = message.groupInfo;
            } else {
                name = ContactNames.getDisplayName(message.number);
            }

        } else {
            // group info holds the group name and its picture file, separated by "_:::*:::_"
            if (!TextUtils.isEmpty(message.groupInfo)) {
                // Example: "Team_:::*:::_pic.jpg" gives the name "Team". Without the separator the
                // whole groupInfo is used, and with an empty groupInfo the number is used. split
                // takes a regex, so the asterisk is escaped.
                if (message.groupInfo.contains("_:::*:::_"))
                    name = message.groupInfo.split("_:::\\*:::_")[0];
                else
                    name = message.groupInfo;
            } else
                name = message.number;
        }
        chatListItem.name = name;
        String lastMessage;

        if (message.mimeType.equals(MimeType.Text.name())) {
            // Only messageType 3 with at least one ":::" in content takes this path, and only the
            // second piece is used.
            if (message.messageType == 3 && message.content.split(":::").length > 1) {

                String abc = message.content.split(":::")[1];


                // Drops the first character and the last two. Example: piece "[hi]]" becomes "hi".
                lastMessage = abc.substring(1, abc.length() - 2);
            } else {
                lastMessage = f1_2.g(message.content);
            }
        } else {
            // Non-text messages with a caption show a generic new-message string when content
            // carries the zipped plain-text marker; otherwise the content is passed to f1_2.g.
            if (!TextUtils.isEmpty(message.caption)) {
                if (message.content.contains("{{text/plain}},zipped{{true}}")) {
                    lastMessage = f1_2.h(R.string.new_message);
                } else {
                    lastMessage = f1_2.g(message.content);
                }
            } else if (!TextUtils.isEmpty(message.filePath) || !message.mimeType.equals(MimeType.Document.name())) {
                if (message.mimeType.equals(MimeType.Call.name())) {
                    String data = message.content;
                    // The call-log wrapper is stripped before the check, and any call whose data
                    // lacks "audio" is shown as a missed video call.
                    data = data.replace("MISSED_CALL:{{{", "");
                    data = data.replace("}}}", "");
                    if (data.contains("audio")) {
                        lastMessage = f1_2.h(R.string.missedAudioCall);
                    } else {
                        lastMessage = f1_2.h(R.string.missedVideoCall);
                    }
                } else if (message.mimeType.equals(MimeType.Group_Call.name())) {
                    lastMessage = f1_2.h(R.string.group_call_started);
                } else if (message.mimeType.equals(MimeType.System.name())) {
                    lastMessage = JsonMessageContentProvider.getReadableMessage(message.content);
                } else if (message.mimeType.equals(MimeType.NumberChange.name())) {
                    lastMessage = JsonMessageContentProvider.getReadableMessage(message.content);
                } else if (message.mimeType.equals(MimeType.UserDeleted.name())) {
                    // Uses the name worked out above, so the name must be computed before the
                    // preview.
                    lastMessage = String.format(AppContext.getInstance().context.getString(R.string.someone_is_not_available_for_chat_and_app_call), name);
                } else {
                    // The mapped display name is compared with fixed English labels. "Image" is
                    // matched ignoring case and the rest exactly. A label that matches none stays
                    // as it is, with no sent/received suffix. messageType 0 reads as sent; every
                    // other type reads as received.
                    lastMessage = MimeTypes.getDisplayName(MimeTypes.fromName(message.mimeType));
                    String method = message.messageType == 0 ? f1_2.h(R.string.send) : f1_2.h(R.string.received);
                    if (lastMessage.equalsIgnoreCase("Image")) {
                        lastMessage = f1_2.h(R.string.image) + " " + method;
                    } else if (lastMessage.equals("Location")) {
                        lastMessage = f1_2.h(R.string.location) + " " + method;
                    } else if (lastMessage.equals("Contact")) {
                        lastMessage = f1_2.h(R.string.contact) + " " + method;
                    } else if (lastMessage.equals("Document")) {
                        lastMessage = f1_2.h(R.string.document) + " " + method;
                    } else if (lastMessage.equals("G729")) {
                        lastMessage = f1_2.h(R.string.audio) + " " + method;
                    } else if (lastMessage.equals("Video")) {
                        lastMessage = f1_2.h(R.string.video) + " " + method;
                    }
                }
            } else {
                lastMessage = message.content;
            }
        }
        chatListItem.lastMessage = lastMessage;
        chatListItem.encrypted = message.isEncrypted;
        // Only messageType 0 gets a delivery icon. An unknown status, or any other type, gives 0,
        // which later hides the icon.
        if (message.messageType == 0) {
            if (message.deliveryStatus == MessageDeliveryStatus.Seen.getValue()) {
                chatListItem.lastMessageStatus = R.drawable.ic_chat_seen;
            } else if (message.deliveryStatus == MessageDeliveryStatus.Successful.getValue()) {
                chatListItem.lastMessageStatus = R.drawable.ic_chat_delevered;
            } else if (message.deliveryStatus == MessageDeliveryStatus.Pending.getValue()) {
                chatListItem.lastMessageStatus = R.drawable.ic_chat_send;
            } else if (message.deliveryStatus == MessageDeliveryStatus.NoReply.getValue()) {
                chatListItem.lastMessageStatus = R.drawable.ic_chat_clock;
            } else if (message.deliveryStatus == MessageDeliveryStatus.Failed.getValue()) {
                chatListItem.lastMessageStatus = R.drawable.ic_chat_failed;
            } else chatListItem.lastMessageStatus = 0;
        } else chatListItem.lastMessageStatus = 0;
        // Types 3 and 5 get SMS status text. Any status other than Successful or Pending, Seen
        // included, shows the failed text.
        if (message.messageType == 3 || message.messageType == 5) {
            if (message.deliveryStatus == MessageDeliveryStatus.Successful.getValue()) {
                chatListItem.statusText = AppContext.getInstance().context.getString(R.string.sms_sent);
            } else if (message.deliveryStatus == MessageDeliveryStatus.Pending.getValue()) {
                chatListItem.statusText = AppContext.getInstance().context.getString(R.string.pending);
            } else {
                chatListItem.statusText = AppContext.getInstance().context.getString(R.string.red_failed);
            }
        } else {
            chatListItem.statusText = "";
        }
        chatListItem.statusVisibility = message.statusFlag == 0 ? View.GONE : View.VISIBLE;
        chatListItem.extraInfo = message.extraInfo;
        // notificationStatus 1 marks the chat as muted; any other value leaves it unmuted.
        chatListItem.isMuted = message.notificationStatus == 1;
        if (chatListItem.isMuted && message.messageType == 0) {
        }
        // Must run after lastMessageStatus is settled, because 0 there means there is no icon to
        // show.
        chatListItem.lastMessageStatusVisibility = (chatListItem.lastMessageStatus == 0) ? View.GONE : View.VISIBLE;
        // Stored as text; counterVisibility below hides the counter when unreadCount is 0.
        chatListItem.unseenMessageCount = String.valueOf(message.unreadCount);
        String date;
        long msgDate;
        // Both layouts show a time for today, the yesterday string for the previous day, and
        // otherwise a date. Alaap uses a 12-hour "hh:mm aa" time and "dd/MM/yyyy" dates; other
        // layouts use a 24-hour "HH:mm" time and "dd MMMM" dates such as "05 March".
        if (ScreenGuiConfig.guiType == GuiType.Alaap) {
            // A fixed US-English locale keeps digits, month names and AM/PM in English whatever
            // the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", new Locale("en", "US"));
            String currentDate = sdf.format(System.currentTimeMillis());
            msgDate = message.date;
            String noteDate = sdf.format(msgDate);
            if (currentDate.equals(noteDate)) {
                sdf = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
                date = sdf.format(msgDate);
            } else if (sdf.format(System.currentTimeMillis() - 24 * 60 * 60 * 1000L).equals(noteDate)) {
                date = f1_2.h(R.string.yesterday);
            } else date = noteDate;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM", new Locale("en", "US"));
            SimpleDateFormat daySdf = new SimpleDateFormat("dd/MM/yyyy", new Locale("en", "US"));
            String currentDate = daySdf.format(System.currentTimeMillis());
            msgDate = message.date;
            String noteDate = sdf.format(msgDate);
            // Days are compared with the full dd/MM/yyyy format because noteDate has no year and
            // would match the same day in other years.
            if (currentDate.equals(daySdf.format(msgDate))) {
                sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                date = sdf.format(msgDate);
            } else if (daySdf.format(System.currentTimeMillis() - 24 * 60 * 60 * 1000L).equals(daySdf.format(msgDate))) {
                date = f1_2.h(R.string.yesterday);
            } else date = noteDate;
        }

        chatListItem.date = date;

        // A chat-cleared entry shows no date, overriding the value computed above.
        if(message.mimeType.equals(MimeType.ChatCleared.name()))
        {
            chatListItem.date ="";
        }

        String imageUrl = null;
        if (TextUtils.isEmpty(message.groupId)) {
            // One-to-one chats always get a path from SdkHelper.getFilePath for the number; groups
            // stay null unless groupInfo names a picture.
            imageUrl = SdkHelper.getFilePath(message.number);
        } else {
            if (message.groupInfo != null && message.groupInfo.contains("_:::*:::_")) {
                String[] picUrl = message.groupInfo.split("_:::\\*:::_");
                // split drops trailing empty strings, so "Team_:::*:::_" yields one piece and no
                // image path is set.
                if (picUrl.length == 2 && !TextUtils.isEmpty(picUrl[1])) {
                    String filePic = picUrl[1];
                    if (filePic != null && !"null".equals(filePic) && !"".equals(filePic) && !TextUtils.isEmpty(filePic)) {
                        // The picture name is resolved inside the group images directory as an
                        // absolute path.
                        imageUrl = new File(ImageFiles.getGroupImagesDir(), filePic).getAbsolutePath();
                    }
                }
            }
        }
        chatListItem.imageUrl = imageUrl;
        chatListItem.counterVisibility = message.unreadCount == 0 ? View.GONE : View.VISIBLE;
        // The group-call button needs all four conditions: a Group_Call preview, group calling
        // enabled, a group id, and that id present in the active group call set.
        chatListItem.groupCallVisibility =
                message.mimeType.equals(MimeType.Group_Call.toString()) &&
                        AppConfig.groupCallEnabled &&
                        !TextUtils.isEmpty(message.groupId) &&
                        WebSocketSignallingManager.activeGroupCallIds.contains(message.groupId)
                        ? View.VISIBLE : View.GONE;

        chatListItem.ocid = message.ocid;
        // The secret-chat icon shows only for encrypted chats while both recharge and presence are
        // disabled.
        chatListItem.secretChatIconVisibility = (chatListItem.encrypted && !AccountConfig.rechargeEnabled && !AppConfig.presenceEnabled) ? View.VISIBLE : View.GONE;
        // Holds a View visibility constant driven only by presenceEnabled.
        chatListItem.presenceStatus = AppConfig.presenceEnabled ? View.VISIBLE : View.GONE;
        if (!chatListItem.isGroup) {
            // Codes 0 to 5 pick a presence drawable; any other code, and every group, gets the
            // transparent one.
            switch (message.onlineStatus) {
                case 0:
                    chatListItem.presenceDrawable = R.drawable.ic_presence_online;
                    break;
                case 1:
                    chatListItem.presenceDrawable = R.drawable.ic_presence_offline;
                    break;
                case 2:
                    chatListItem.presenceDrawable = R.drawable.ic_presence_busy;
                    break;
                case 3:
                    chatListItem.presenceDrawable = R.drawable.ic_presence_transparant;
                    break;
                case 4:
                    chatListItem.presenceDrawable = R.drawable.ic_presence_sleeping;
                    break;
                case 5:
                    chatListItem.presenceDrawable = R.drawable.ic_presence_voicemail;
                    break;
                default:
                    chatListItem.presenceDrawable = R.drawable.ic_presence_transparant;
            }
        } else chatListItem.presenceDrawable = R.drawable.ic_presence_transparant;

        // Must come after groupCallVisibility is set. With group calling on, the normal call
        // button is its inverse, so groups also get it when no group call is active; with group
        // calling off, only one-to-one chats show it.
        if (AppConfig.groupCallEnabled) {
            if (chatListItem.groupCallVisibility == View.GONE) chatListItem.callVisibility = View.VISIBLE;
            else chatListItem.callVisibility = View.GONE;
        } else {
            if (chatListItem.isGroup) chatListItem.callVisibility = View.GONE;
            else chatListItem.callVisibility = View.VISIBLE;
        }
        chatListItem.rawData = message.rawData;

        return chatListItem;
    }
}
