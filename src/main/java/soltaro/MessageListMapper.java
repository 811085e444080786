/*
 * Stateless page mapper shared through INSTANCE. It turns one page of Message rows into
 * ChatMessage objects, in the same order, via ChatMessage.fromEntity. MessagesViewModel uses it
 * for scheduled messages, where no unseen flag is set.
 */
package soltaro;

import androidx.arch.core.util.Function;

import app.chat.model.ChatMessage;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MessageListMapper implements Function {
        public static final MessageListMapper INSTANCE = new MessageListMapper();
        @Override
        public final Object apply(Object obj) {
            List messages = (List) obj;

            ArrayList arrayList = new ArrayList();
            Iterator it = messages.iterator();
            while (it.hasNext()) {
                Message entity = (Message) it.next();
                ChatMessage companion = ChatMessage.fromEntity(entity);
                arrayList.add(companion);
            }
            return arrayList;
        }

}
