/*
 * One frequent-calls row, holding only the number to show.
 */
package app.shortcuts;

public class CallShortcut {
    public String number;
}
