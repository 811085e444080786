package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;

/**
 * Shows a searched contact list on a screen. Kind 1: the forward screen's list of other
 * contacts (the recent chats have their own observer).
 */
public final class ListResultObserver implements Observer {
    public final Object target;
    public final int kind;

    public ListResultObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object obj) {
        if (kind == 1) {
            ((MessageForwardActivity) target).otherAdapter.submitList((PagedList) obj);
        }
    }
}
