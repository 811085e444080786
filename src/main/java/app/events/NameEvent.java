/*
 * CallEvent holding one name, taken from the itemValue argument.
 */
package app.events;

public class NameEvent extends CallEvent {
    public String name;

    public NameEvent(String listName, String itemName, String itemValue) {
        this.name = itemValue;
    }
}
