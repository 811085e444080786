package callbacks;

/**
 * Takes the text typed into a chat window opened in callback mode (ChatWindowActivity.callbackMode)
 * in place of sending it as a message.
 */
public interface SendCallback {
    void onSend(String text);
}
