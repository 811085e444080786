package chat;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

/**
 * Tells the screens that show chats (the chat list pages, an open chat window) that the messages
 * changed outside their own queries, so that they load them again.
 */
public final class ChatUpdates {

    private ChatUpdates() {
    }

    public static void notifyChanged() {
        AppDatabase.getInstance().getInvalidationTracker().notifyObserversByTableNames("messages");
    }
}
