/*
 * Runnable that does one of two jobs picked by kind: 0 posts the ExitQuoteMode chat window event
 * through UiHost, and every other value asks NotificationHelper.instance to create its
 * notification channels.
 */
package app.chatwindow;

import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;

import notification.NotificationHelper;
import ui.bridge.UiHost;

public final class ChatWindowEventTask implements Runnable {

    public static final ChatWindowEventTask exitQuote = new ChatWindowEventTask(0);

    public static final ChatWindowEventTask splashClear = new ChatWindowEventTask(1);

    public final int kind;

    public ChatWindowEventTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0 -> UiHost.postEvent(ChatWindowEvent.ExitQuoteMode);
            // Any kind other than 0, including splashClear's 1, ends up here.
            default -> {
                NotificationHelper.instance.createChannels();
            }
        }
    }
}
