/*
 * Screen visibility switches and a list size held in static fields. The constructor copies ten
 * values from a Builder. showNotifications has no Builder field, so it changes only through direct
 * writes.
 */
package app.settings;

public class UiConfig {
    public static boolean showDialpad = true;
    public static boolean showContacts = false;
    public static boolean showHistory = false;
    public static boolean showChat = true;
    public static boolean showNotifications = true;
    public static boolean showSettings = true;
    public static boolean showFavorites = false;
    public static boolean showBalance = false;
    public static boolean showRecharge = false;
    public static boolean showTutorial = true;
    public static int maxListSize = 10;

    public UiConfig(Builder builder) {
        showDialpad = builder.showDialpad;
        showContacts = builder.showContacts;
        showHistory = builder.showHistory;
        showChat = builder.showChat;
        maxListSize = builder.maxListSize;
        showSettings = builder.showSettings;
        showFavorites = builder.showFavorites;
        showBalance = builder.showBalance;
        showRecharge = builder.showRecharge;
        showTutorial = builder.showTutorial;
    }

    /**
     * Defaults here differ from the statics: showDialpad, showChat and showSettings start false
     * and maxListSize starts at 0. Constructing from an untouched Builder therefore hides those
     * three screens and sets the list size to 0 instead of 10.
     */
    public static final class Builder {
        public boolean showDialpad = false;
        public boolean showContacts = false;
        public boolean showChat = false;
        public boolean showSettings = false;
        public boolean showFavorites = false;
        public boolean showBalance = false;
        public boolean showRecharge = false;
        public boolean showTutorial = true;
        public boolean showHistory;
        public int maxListSize;

        public Builder() {}
    }
}
