package chat2;

import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;

import java.util.TimerTask;

import app.chat2.ClipboardHelper;
import ui.bridge.UiHost;

/**
 * Clears the highlight of a message the chat window scrolled to, once its time is up. Only the
 * latest highlight is cleared: a newer one (another message) keeps its row and timer.
 */
public final class HighlightTask extends TimerTask {
    public final int[] position;
    public final String messageId;

    public HighlightTask(int[] position, String messageId) {
        this.position = position;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        if (messageId != null && !messageId.equals(ClipboardHelper.lastNumber)) {
            return;
        }
        UiHost.postEventWithValue(ChatWindowEvent.UnHighlight, position[0]);
        ClipboardHelper.highlightedPosition = -1;
        ClipboardHelper.highlightTimer = null;
    }
}
