package app.call;

import app.chatwindow.MessageSender;

/**
 * Sends text as an outgoing message, then refreshes the conversation for tag; enabled passes to
 * the builder unchanged.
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
        MessageSender.MessageBuilder builder = sender.new MessageBuilder();
        builder.text = this.text;
        builder.enabled = this.enabled;
        builder.outgoing = true;
        builder.send();
        MessageSender.getInstance().refreshConversation(this.tag);
    }
}
