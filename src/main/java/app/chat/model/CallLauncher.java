package app.chat.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewActivity;
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewAndDownloadActivity;
import com.elvalio.itelmobiledialer.chat.preview.VideoPlayerActivity;
import com.elvalio.itelmobiledialer.contact.details.AmberContactDetailsActivity;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.CallHelper;

import java.io.File;

/**
 * Opens what a chat row or bubble points at: a chat (the six-argument forms: id, group,
 * broadcast, SMS and encrypted flags, as AmberContactDetailsActivity.openChat takes them), a call
 * to a number (the two-argument forms), the chat's info screen, or a media file.
 */
public final class CallLauncher {
    private CallLauncher() {
    }

    // Chats

    public static void launch(Context context, String id, boolean isGroup, boolean isBroadcast, boolean isSms, boolean isEncrypted) {
        AmberContactDetailsActivity.openChat(context, id, isGroup, isBroadcast, isSms, isEncrypted, null);
    }

    public static void openChat(Context context, String id, boolean isGroup, boolean isBroadcast, boolean isSms, boolean isEncrypted) {
        launch(context, id, isGroup, isBroadcast, isSms, isEncrypted);
    }

    public static void startCall(Context context, String id, boolean isGroup, boolean isBroadcast, boolean isSms, boolean isEncrypted) {
        launch(context, id, isGroup, isBroadcast, isSms, isEncrypted);
    }

    public static void placeCall(Context context, String id, boolean isGroup, boolean isBroadcast, boolean isSms, boolean isEncrypted) {
        launch(context, id, isGroup, isBroadcast, isSms, isEncrypted);
    }

    public static void launchCall(Context context, String id, boolean isGroup, boolean isBroadcast, boolean isSms, boolean isEncrypted) {
        launch(context, id, isGroup, isBroadcast, isSms, isEncrypted);
    }

    public static void launchWithOptions(Context context, String id, boolean isGroup, boolean isBroadcast, boolean isSms, boolean isEncrypted) {
        launch(context, id, isGroup, isBroadcast, isSms, isEncrypted);
    }

    // Calls

    /** App-to-app call to number; without a screen the call goes out directly. */
    public static void launch(Context context, String number) {
        if (context instanceof Activity) {
            CallHelper.startCall((Activity) context, number);
        } else {
            CallHelper.startCall(number);
        }
    }

    public static void call(Context context, String number) {
        launch(context, number);
    }

    public static void launchCall(Context context, String number) {
        launch(context, number);
    }

    public static void startCall(Context context, String number) {
        launch(context, number);
    }

    public static void startDirectCall(Context context, String number) {
        launch(context, number);
    }

    // Info screens

    /** Group details, broadcast list details, or the contact's details for a one-to-one chat. */
    public static void openChatInfo(Activity activity, ChatMessage chatInfo, boolean isGroup, boolean isBroadcast) {
        String id = isGroup || isBroadcast ? chatInfo.groupId : chatInfo.number;
        viewContact(activity, id, isGroup, isBroadcast);
    }

    public static void viewContact(Context context, String chatId, boolean isGroup, boolean isBroadcast) {
        Intent intent;
        if (isBroadcast) {
            intent = new Intent(context, BroadcastChatDetailsActivity.class);
            intent.putExtra("GROUP_ID", chatId);
        } else if (isGroup) {
            intent = new Intent(context, GroupDetailsActivity.class);
            intent.putExtra("GROUP_ID", chatId);
        } else {
            intent = new Intent(context, AmberContactDetailsActivity.class);
            intent.putExtra("keyNumber", chatId);
        }
        context.startActivity(intent);
    }

    /** Details of a number; hasContact tells whether it is a stored contact. */
    public static void viewContactDetails(Context context, String number, boolean hasContact) {
        Intent intent = new Intent(context, AmberContactDetailsActivity.class);
        intent.putExtra("keyNumber", number);
        intent.putExtra("isNewContact", !hasContact);
        context.startActivity(intent);
    }

    // Media

    /** A ticked picture of the caption screen is unticked: it leaves the pictures to send. */
    public static void handleSelected(String path) {
        app.camera2.SeenKeyRegistry.seenKeys.remove(path);
    }

    /** An unticked picture of the caption screen is ticked again: it is sent with the others. */
    public static void handleUnselected(String path) {
        app.camera2.SeenKeyRegistry.seenKeys.add(path);
    }

    /**
     * Shows an image file; with the message's id (callerId) the viewer pages through the images of
     * its chat (the number's, or the group's), starting at this one.
     */
    public static void openImage(String filePath, String callerId, String number, String groupId) {
        Context context = AppContext.getInstance().context;
        Intent intent;
        if (!TextUtils.isEmpty(callerId)) {
            intent = new Intent(context, ImagePreviewAndDownloadActivity.class);
            intent.putExtra("CALLER_ID", callerId);
            intent.putExtra("NUMBER", number);
            intent.putExtra("GROUP_ID", groupId);
        } else {
            intent = new Intent(context, ImagePreviewActivity.class);
        }
        intent.putExtra("FILE_PATH", filePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openVideo(String filePath) {
        Context context = AppContext.getInstance().context;
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("FILE_PATH", filePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a received or sent file with an app that can show it. */
    public static void openDocument(ChatMessage message) {
        openFile(message.filePath);
    }

    public static void launch(ChatMessage message) {
        openDocument(message);
    }

    public static void openFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Context context = AppContext.getInstance().context;
        File file = new File(filePath);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            com.elvalio.itelmobiledialer.util.ToastUtil.show(file.getName());
        }
    }
}
