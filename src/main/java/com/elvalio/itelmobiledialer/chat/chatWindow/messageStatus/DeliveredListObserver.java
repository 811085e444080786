package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus;

import androidx.lifecycle.Observer;

import com.elvalio.itelmobiledialer.appDatabase.entities.MessageStatus;

import java.util.List;

/**
 * Kind 0: refills the delivered list of the message info screen.
 */
public final class DeliveredListObserver implements Observer<List<MessageStatus>> {
    public final MessageStatusDetailsActivity activity;
    public final int kind;

    public DeliveredListObserver(MessageStatusDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<MessageStatus> statuses) {
        activity.getDeliveredList().clear();
        for (MessageStatus status : statuses) {
            activity.getDeliveredList().add(activity.new StatusEntry(status.number, status.seenTime, status.deliveryTime));
        }
        activity.refreshLists();
    }
}
