package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus;

import androidx.lifecycle.Observer;

import com.elvalio.itelmobiledialer.appDatabase.entities.MessageStatus;

import java.util.List;

/**
 * Refills the seen list of the message info screen.
 */
public final class SeenListObserver implements Observer<List<MessageStatus>> {
    public final MessageStatusDetailsActivity activity;

    public SeenListObserver(MessageStatusDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<MessageStatus> statuses) {
        activity.getSeenList().clear();
        for (MessageStatus status : statuses) {
            activity.getSeenList().add(activity.new StatusEntry(status.number, status.seenTime, status.deliveryTime));
        }
        activity.refreshLists();
    }
}
