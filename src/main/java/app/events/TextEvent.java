/*
 * CallEvent subclass with a single String constructor and no fields.
 */
package app.events;

public class TextEvent extends CallEvent {

    public TextEvent(String text) {
    }
}
