/*
 * Turns a chat popup-menu choice into its action: a contact screen, a media screen, search mode,
 * mute or unmute, a background picker, or a clear-chat confirmation. Several branches read the
 * static d_2.d value, both as the chat id and as the prefix of the two mute preference keys. Mute
 * changes always end in MuteManager.postMuteChange. On unmute it is called right away; on mute it
 * runs through MuteDismissListener once the duration dialog closes. Confirming the clear-chat
 * dialog hands off to ScheduleDismissListener, which runs ConnectivityRunnable.
 */
package app.chat.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.d_2;
import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.account.ChatBackgroundSelectionActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;

import app.accessnumber.DismissAllClickListener;
import app.account2.PrefsStore;
import app.contact.MuteManager;
import app.dialog.DialogFactory;
import app.dialogs.MuteDurationDialog;
import ui.bridge.UiHost;

/**
 * The three fields are final, so they describe the chat as it was when this listener was created.
 */
public final class ChatMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final boolean hasContacts;
    public final boolean isBlocked;
    public final Activity activity;

    public ChatMenuItemClickListener(boolean hasContacts, boolean isBlocked, Activity activity) {
        this.hasContacts = hasContacts;
        this.isBlocked = isBlocked;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean has = hasContacts;
        boolean blocked = isBlocked;
        Activity host = activity;
        int itemId = item.getItemId();
        if (itemId == R.id.viewContacts) {
            String chatId = d_2.d;
            boolean isGroup = f0_2.d;
            // Either flag picks the details screen, which also receives hasContacts. Only when
            // both flags are false is the f0_2.d flag read and the plain contact view opened.
            if (has || blocked) CallLauncher.viewContactDetails(host, chatId, has);
            else CallLauncher.viewContact(host, chatId, isGroup, false);
        } else if (itemId == R.id.media) {
            n1_2.runOnCachedPool(new ChatTaskRunnable(host, 0));
        } else if (itemId == R.id.search) {
            UiHost.postEvent(ChatWindowEvent.EnterSearchMode);
        } else if (itemId == R.id.muteNotifications) {
            Dialog dialog = new MuteDurationDialog(host, d_2.d + "RING_MUTE_STATUS",
                    d_2.d + "NOTIFICATION_MUTE_STATUS", true);
            dialog.show();
            // The listener is attached after show(), but it still fires on the later dismissal,
            // whatever the user picked in the dialog.
            dialog.setOnDismissListener(MuteDismissListener.instance);
        } else if (itemId == R.id.unMuteNotifications) {
            // Removes the same two keys the mute dialog was given. The change is then posted
            // directly, because no dialog close is involved here.
            PrefsStore.remove(d_2.d + "RING_MUTE_STATUS");
            PrefsStore.remove(d_2.d + "NOTIFICATION_MUTE_STATUS");
            String chatId = d_2.d;
            MuteManager.getInstance().postMuteChange(chatId);
        } else if (itemId == R.id.changeBackground) {
            Intent intentUpdatedBg = new Intent(host, ChatBackgroundSelectionActivity.class);
            intentUpdatedBg.putExtra("KEY_CHAT_BACKGROUND_PICK_FOR", d_2.d);
            host.startActivity(intentUpdatedBg);
        } else if (itemId == R.id.clearChat) {
            androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createDialog(host);
            builder.setMessage(R.string.are_you_sure_you_want_to_clear_chat);
            builder.setPositiveButton(R.string.clear, ScheduleDismissListener.instance);
            builder.setNegativeButton(f1_2.h(R.string.cancel), DismissAllClickListener.SECONDARY_DISMISS);
            builder.create().show();
        }
        // Every item is reported as handled, including ids that match none of the branches above.
        return true;
    }
}
