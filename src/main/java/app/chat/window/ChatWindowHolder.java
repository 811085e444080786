/*
 * Wraps a ChatWindowActivity so callbacks can reach it through the ContactShareHost type.
 */
package app.chat.window;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public class ChatWindowHolder implements ContactShareHost {
    public final ChatWindowActivity activity;

    public ChatWindowHolder(ChatWindowActivity activity) {
        this.activity = activity;
    }
}
