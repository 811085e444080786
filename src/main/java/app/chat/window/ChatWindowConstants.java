package app.chat.window;

/** State of the chat window that helper tasks read: 0 while no chat window is open. */
public class ChatWindowConstants {
    public static int currentState;
}
