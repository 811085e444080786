/*
 * Handles a tap on one row of the chat context menu. The tapped index, which, is compared with
 * each action id. Each id is the position ChatMenuBuilder gave an option, or -1 when that option
 * was left out. Since adapter positions start at 0, a -1 id can never match. Matched actions start
 * calls, confirm shortcut creation, run deletes or shortcut removal on the cached thread pool,
 * open block, mute or add-contact flows, open the chat window, or show the call log. Several
 * actions cast host.context to Activity, so the host's context must be an Activity. The dialog is
 * dismissed after any tap, including one that matches no id.
 */
package app.chatui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.camera2.internal.a3_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.y2_2;
import androidx.paging.f1_2;

import app.contact.MuteManager;
import app.contactsync.SyncDialogController;
import app.dialog.DialogFactory;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.apprtc.BackgroundTask;
import com.elvalio.itelmobiledialer.callog.callLogDetails.UserWiseFullCallLogActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.ContactIntents;

public final class ChatMenuAction implements DialogInterface.OnClickListener {
    public final ShortcutRegistry host;
    /**
     * Each id is a menu position from ChatMenuBuilder, or -1 when that option was not shown.
     */
    public final int openChatId, shortcutActionId, deleteActionId, blockActionId, muteActionId, secretActionId, addContactId, removeShortcutId, callLogId, videoActionId;
    public final ChatListItem item;

    // position is accepted but not used
    public ChatMenuAction(ShortcutRegistry host, int openChatId, ChatListItem item, int shortcutActionId, int deleteActionId, int blockActionId, int muteActionId, int position, int secretActionId, int addContactId, int removeShortcutId, int callLogId, int videoActionId) {
        this.host = host;
        this.openChatId = openChatId;
        this.item = item;
        this.shortcutActionId = shortcutActionId;
        this.deleteActionId = deleteActionId;
        this.blockActionId = blockActionId;
        this.muteActionId = muteActionId;
        this.secretActionId = secretActionId;
        this.addContactId = addContactId;
        this.removeShortcutId = removeShortcutId;
        this.callLogId = callLogId;
        this.videoActionId = videoActionId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The ids are checked in order, but they never collide: each shown option gets its own
        // position, and the rest are -1.
        if (which == openChatId) {
            CallHelper.startCall((Activity) host.context, item.numberOrGroupId);
        } else if (which == shortcutActionId) {
            // Shortcut creation needs a second confirmation. OK runs ShortcutCreator for this
            // item, and the negative button only closes the prompt.
            AlertDialog.Builder onBuilder = DialogFactory.createDialog(host.context);
            onBuilder.setTitle(f1_2.h(R.string.areYouSure));
            onBuilder.setMessage(f1_2.h(R.string.sureInstallShortCut));
            onBuilder.setPositiveButton(f1_2.h(R.string.ok), new ShortcutCreator(host, item));
            onBuilder.setNegativeButton(f1_2.h(R.string.neverMind), DismissListener.instance);

            AlertDialog imageAlert = onBuilder.create();
            imageAlert.show();
        } else if (which == deleteActionId) {
            // Groups and one-to-one chats are deleted by different background tasks. Both run on
            // the cached pool, so the database work stays off the UI thread.
            if(item.isGroup){
                n1_2.runOnCachedPool(new BackgroundTask(item, 2));
            }else {
                n1_2.runOnCachedPool(new y2_2(item, 3));
            }
        } else if (which == blockActionId) {
            SyncDialogController.instance.startSync((Activity) host.context, this.item.numberOrGroupId);
        } else if (which == muteActionId) {
            MuteManager.getInstance().showMuteDialog((Activity) host.context, item.numberOrGroupId);
        } else if (which == secretActionId) {
            // Exactly one of number or group id is passed, and the other is "". Passing
            // !item.encrypted opens the chat in the opposite mode, which matches the Secret Chat /
            // Regular Chat label the builder chose.
            ChatWindowActivity.start(host.context, item.isGroup ? "" : item.numberOrGroupId, item.isGroup ? item.numberOrGroupId : "", host.chatSource, item.isMuted, !item.encrypted, null);
        } else if (which == addContactId) {
            ContactIntents.addContact((Activity) host.context, item.numberOrGroupId);
        } else if (which == removeShortcutId) {
            n1_2.runOnCachedPool(new a3_2(host, item, 3));
        } else if (which == callLogId) {
            // For a group, the group's name is sent in the first argument and its id in the
            // second. For a one-to-one chat, the number goes first and the group id is "".
            UserWiseFullCallLogActivity.start(host.context, item.isGroup ? item.name : item.numberOrGroupId, item.isGroup ? item.numberOrGroupId : "");
        } else if (which == videoActionId) {
            CallHelper.startVideoCall((Activity) host.context, item.numberOrGroupId);
        }

        // Closes the menu after every tap, whether or not an action matched.
        dialog.dismiss();
    }
}
