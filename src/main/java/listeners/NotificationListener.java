package listeners;

/** A text the server sends to show the user (welcome message). */
public interface NotificationListener {
    void onWelcomeMessage(String from, String message);
}
