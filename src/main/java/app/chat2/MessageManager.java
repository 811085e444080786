package app.chat2;

import android.text.TextUtils;

import app.chat.model.ChatMessage;

/** The open chat's selected messages as the user acts on them (copying them as text). */
public final class MessageManager {
    public static MessageManager instance;

    public static synchronized MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    /** The texts of the selected messages, one per line, in the order they were selected. */
    public String getSelectedMessages() {
        StringBuilder text = new StringBuilder();
        for (ChatMessage message : MessageSelection.selectedMessages) {
            if (TextUtils.isEmpty(message.text)) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(message.text);
        }
        return text.toString();
    }
}
