package events;

import app.events.CallEvent;

/**
 * A message the service sent: its chat (number or group), the text it was sent for and the id
 * the server will acknowledge it with.
 */
public class OutgoingMessageEvent extends CallEvent {
    public final String number;
    public final String groupId;
    public final String messageKey;
    public final String messageId;

    public OutgoingMessageEvent(String number, String groupId, String messageKey, String messageId) {
        this.number = number == null ? "" : number;
        this.groupId = groupId == null ? "" : groupId;
        this.messageKey = messageKey;
        this.messageId = messageId;
    }
}
