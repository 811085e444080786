/*
 * Mutable record of a pending message's text, id and callerId, as kept in MessageSender's
 * pendingMessages list.
 */
package app.dialer.tasks;

public class PendingMessage {
    public String callerId;
    public String id;
    public String text;

    public PendingMessage(String message, String id, String callerId, String dummy, boolean dummy2) {
        this.text = message;
        this.id = id;
        this.callerId = callerId;
    }
}
