package app.call;

import app.chatwindow.MessageSender;

/**
 * Sends text as an outgoing message, then refreshes the conversation for tag; enabled passes to
 * the chat config unchanged.
 */
public final class CallEventDispatcher implements Runnable {
    public final String text;
    public final boolean enabled;
    public final String tag;

    public CallEventDispatcher(String text,
                        boolean enabled,
                        String tag) {
        this.text = text;
        this.enabled = enabled;
        this.tag = tag;
    }

    @Override
    public final void run() {
        MessageSender sender = MessageSender.getInstance();
        sender.sendTextMessage(this.text);
        // The conversation for tag is refreshed by applying its chat config (setConfig -> init).
        MessageSender.Config2 config = sender.new Config2();
        config.peerId = this.tag;
        config.enabled = this.enabled;
        config.apply();
    }
}
