/*
 * Posts a mute change for the chat id d_2.d whenever the mute-duration dialog is dismissed,
 * whatever the user chose there.
 */
package app.chat.model;

import android.content.DialogInterface;

import androidx.camera.core.d_2;

import app.contact.MuteManager;

public final class MuteDismissListener implements DialogInterface.OnDismissListener {
    public static final MuteDismissListener instance = new MuteDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        String chatId = d_2.d;
        MuteManager.getInstance().postMuteChange(chatId);
    }
}
