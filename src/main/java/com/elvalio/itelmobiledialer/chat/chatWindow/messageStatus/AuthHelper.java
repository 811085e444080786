package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the StatusViewModel of one message, named by its call id.
 */
public class AuthHelper implements ViewModelProvider.Factory {
    public final String callId;

    public AuthHelper(String callId) {
        this.callId = callId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new StatusViewModel(callId));
    }
}
