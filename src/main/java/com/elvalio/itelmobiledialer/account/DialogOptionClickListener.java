/*
 * Dialog click handler whose behaviour is fixed by an option code. Option 1 gathers the ids of the
 * selected chat messages, passes them to a task run through runOnCachedPool, clears the selection
 * and dismisses. Every other code only dismisses.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.callbacks.Refreshable;
import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;

    public final class DialogOptionClickListener implements DialogInterface.OnClickListener {

    public final int option;
    public DialogOptionClickListener(int option){
        this.option = option;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which) {
        switch(option){
            case 0:
                dialog.dismiss();
                return;
            case 1:
                Refreshable refreshable = MessageSelection.adapter;

                // collect the ids of the selected messages and hand them to a background task
                ArrayList mutableIds = new ArrayList<>(MessageSelection.selectedMessages.size());
                for (ChatMessage message : MessageSelection.selectedMessages) {
                    mutableIds.add(message.id);
                }
                androidx.camera.core.e2_2 task = new androidx.camera.core.e2_2(mutableIds, 6);
                androidx.camera.camera2.internal.n1_2.runOnCachedPool(task);
                // The selection is cleared only after its ids are copied into the new list, so the
                // task keeps its own list of ids.
                MessageSelection.clearSelection();
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }

    }
    /**
     * The three shared instances use codes 0, 1 and 2; only contactSyncListener, with code 1,
     * takes the selected-message path, and the other two only dismiss.
     */
    public static final DialogOptionClickListener accountDismissListener = new DialogOptionClickListener(0);
    public static final DialogOptionClickListener contactSyncListener = new DialogOptionClickListener(1);
    public static final DialogOptionClickListener callForwardDismissListener = new DialogOptionClickListener(2);

}
