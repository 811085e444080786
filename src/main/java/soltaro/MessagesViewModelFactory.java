/*
 * Lets a ViewModelProvider build a MessagesViewModel with constructor arguments. The values given
 * here are stored and passed unchanged to every create call, whatever modelClass is asked for.
 * Callers must request MessagesViewModel, because the unchecked cast fails only where the result
 * is used.
 */
package soltaro;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.JetPackChatAdapter;

public class MessagesViewModelFactory implements ViewModelProvider.Factory {
    public JetPackChatAdapter.MessageType messageType = JetPackChatAdapter.MessageType.REGULAR;
    public boolean isGroup = false;
    public boolean skipLegacy = false;
    public boolean isEncryptedSession = false;
    public String callerId;

    public MessagesViewModelFactory(JetPackChatAdapter.MessageType messageType, String callerId, boolean isGroup, boolean skipLegacy, boolean isEncryptedSession) {
        this.messageType = messageType;
        this.callerId = callerId;
        this.isGroup = isGroup;
        this.skipLegacy = skipLegacy;
        this.isEncryptedSession = isEncryptedSession;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new MessagesViewModel(messageType,callerId, isGroup, skipLegacy, isEncryptedSession);
    }


}
