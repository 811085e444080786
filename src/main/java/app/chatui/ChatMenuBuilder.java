/*
 * Builds and shows the chat context menu on the main thread, after ChatStateLoader has looked up
 * shortcut, block and contact state. Options are added in a fixed order, each gated by a feature
 * flag and often by whether the item is a group. Each added option takes the next consecutive id,
 * starting at 0, so its id equals its row position in the dialog's adapter. These ids go to
 * ChatMenuAction, which maps taps back to actions. The ids line up with rows only when options
 * starts empty.
 */
package app.chatui;

import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.settings.FeatureFlags;
import imagelist.ImageListAdapter;
import imagelist.ImageListItem;

import java.util.ArrayList;

public final class ChatMenuBuilder implements Runnable {
    public final ShortcutRegistry host;
    public final ChatListItem item;
    public final ArrayList options;
    public final boolean hasShortcut, isBlocked, isInContacts;
    public final AlertDialog.Builder dialogBuilder;
    public final int position;

    public ChatMenuBuilder(ShortcutRegistry host, ChatListItem item, ArrayList options, boolean hasShortcut, boolean isBlocked, boolean isInContacts, AlertDialog.Builder dialogBuilder, int position) {
        this.host = host;
        this.item = item;
        this.options = options;
        this.hasShortcut = hasShortcut;
        this.isBlocked = isBlocked;
        this.isInContacts = isInContacts;
        this.dialogBuilder = dialogBuilder;
        this.position = position;
    }

    @Override
    public final void run() {
        // Every action id starts at -1, meaning "not shown". id is the next free row position and
        // goes up by one after each option is added.
        int openChatId = -1, shortcutActionId = -1, removeShortcutId = -1, blockActionId = -1, muteActionId = -1, deleteActionId = -1, addContactId = -1, secretActionId = -1, callLogId = -1, videoActionId = -1, id = 0;

        // The Call row depends on the callRecording flag. Example: with callRecording off and
        // voicemail on for a one-to-one chat, Video Call becomes row 0.
        if (FeatureFlags.callRecording && !item.isGroup) {
            openChatId = id;
            options.add(new ImageListItem("Call", R.drawable.ic_call));
            ++id;
        }

        if (FeatureFlags.voicemail && !item.isGroup) {
            videoActionId = id;
            options.add(new ImageListItem("Video Call", R.drawable.ic_video_call));
            ++id;
        }
        // These two checks cancel each other out, so at most one of Add and Remove Chat Shortcut
        // is shown, and only on API 23 or later. Either one takes the next id.
        if (!hasShortcut && FeatureFlags.callForward && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shortcutActionId = id;
            options.add(new ImageListItem("Add Chat Shortcut", R.drawable.ic_add));
            ++id;
        }
        if (hasShortcut && FeatureFlags.callForward && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            removeShortcutId = id;
            options.add(new ImageListItem("Remove Chat Shortcut", R.drawable.ic_remove));
            ++id;
        }
        if (FeatureFlags.dnd) {
            deleteActionId = id;
            options.add(new ImageListItem("Delete", R.drawable.ic_delete));
            ++id;
        }
        // Block and Unblock share one id and one row. isBlocked from the loader only picks the
        // label and icon.
        if (FeatureFlags.callWaiting && !item.isGroup) {
            if (isBlocked) {
                blockActionId = id;
                options.add(new ImageListItem("Unblock", R.drawable.ic_block));
            } else {
                blockActionId = id;
                options.add(new ImageListItem("Block", R.drawable.ic_unblock));
            }
            ++id;

        }
        if (FeatureFlags.conference) {
            // The mute state is read with the item's number or group id and the "RING_MUTE_STATUS"
            // suffix. Any result other than -1 is taken to mean muted and offers Unmute, while -1
            // offers Mute.
            long muteStatus = android.support.v4.media.d_2.a(new StringBuilder(), item.numberOrGroupId, "RING_MUTE_STATUS", -1L);
            if (-1L != muteStatus) {
                muteActionId = id;
                options.add(new ImageListItem(f1_2.h(R.string.unmute), R.drawable.ic_notifications_active));
            } else {
                muteActionId = id;
                options.add(new ImageListItem(f1_2.h(R.string.mute), R.drawable.ic_notifications_off));
            }
            ++id;
        }
        // The secret or regular chat toggle appears only for one-to-one chats, and only when the
        // phone number format type is 1. Its label is the reverse of the item's current encryption
        // state.
        if (FeatureFlags.videoCall && !(item.isGroup) && (PhoneNumberFormatter.getFormatType() == 1)) {
            if (item.encrypted) {
                secretActionId = id;
                options.add(new ImageListItem("Regular Chat", R.drawable.ic_lock_open));
            } else {
                secretActionId = id;
                options.add(new ImageListItem("Secret Chat", R.drawable.ic_lock));
            }
            ++id;
        }

        // Add Contact is offered only for one-to-one chats whose number the loader did not find in
        // the contacts table.
        if (FeatureFlags.smsEnabled && !item.isGroup && !isInContacts) {
            addContactId = id;
            options.add(new ImageListItem("Add Contact", R.drawable.ic_add_contact));
            ++id;
        }

        if (FeatureFlags.blockCaller && !item.isGroup) {
            callLogId = id;
            options.add(new ImageListItem("Call Info", R.drawable.ic_info));
            ++id;
        }

        final ImageListAdapter arrayAdapter = new ImageListAdapter(host.context, options, false);

        // The dialog runs ChatMenuAction with the ids worked out above, so tapped rows are matched
        // by position.
        dialogBuilder.setAdapter(arrayAdapter, new ChatMenuAction(host, openChatId, item, shortcutActionId, deleteActionId, blockActionId, muteActionId, position, secretActionId, addContactId, removeShortcutId, callLogId, videoActionId));

        final AlertDialog imageAlert = dialogBuilder.create();
        imageAlert.show();
    }
}
