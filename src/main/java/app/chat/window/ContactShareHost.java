package app.chat.window;

/**
 * What the attachment dialog's rows act on: the open chat window (ChatWindowHolder). The rows
 * hand it to the posted attachment actions, which reach the window through the holder.
 */
public interface ContactShareHost {
}
