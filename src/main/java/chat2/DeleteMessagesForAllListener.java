package chat2;

import android.content.DialogInterface;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.c2_2;

import java.util.ArrayList;

import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;
import app.chatwindow.MessageSender;

/**
 * "Yes" of the delete-for-everyone confirm: each selected message is replaced for the other side
 * by the deleted placeholder, then marked deleted here (c2_2, kind 4); the selection ends.
 */
public final class DeleteMessagesForAllListener implements DialogInterface.OnClickListener {

    public static final DeleteMessagesForAllListener CONFIRM = new DeleteMessagesForAllListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<String> callerIds = new ArrayList<>(MessageSelection.selectedMessages.size());
        for (ChatMessage message : MessageSelection.selectedMessages) {
            MessageSender.getInstance().editDeletedMessage(message);
            callerIds.add(message.callerId);
        }
        n1_2.runOnCachedPool(new c2_2(callerIds, 4));
        MessageSelection.clearSelection();
        dialog.dismiss();
    }
}
