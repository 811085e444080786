/*
 * Page mapper for a chat's regular messages. It converts each Message in a page to a ChatMessage
 * in order, then marks the page's last item unseen unless the session flag keyed by the owner's
 * caller id and group flag is true.
 */
package soltaro;

import androidx.arch.core.util.Function;

import app.chat.model.ChatMessage;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.account2.UserSession;

public final  class MessageListTransformer implements Function {

    public final MessagesViewModel owner;

    public MessageListTransformer(MessagesViewModel messagesViewModel) {
        this.owner = messagesViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        final MessagesViewModel messagesViewModel = owner;
        List messages = (List) obj;
        Objects.requireNonNull(messagesViewModel);
        ArrayList arrayList = new ArrayList();
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            Message entity = (Message) it.next();
            arrayList.add(ChatMessage.fromEntity(entity));
        }
        // For caller 12345 in a one-to-one chat the key is "12345-false"; if nothing is stored
        // under it, the default false makes unseen true. An empty page is returned unchanged.
        if (arrayList.size() > 0) {
            ((ChatMessage) arrayList.get(arrayList.size() - 1)).unseen = !UserSession.getBoolean(messagesViewModel.callerId + "-" + messagesViewModel.isGroup, false);
        }
        return arrayList;
    }
}
