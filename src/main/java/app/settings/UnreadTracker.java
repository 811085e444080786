package app.settings;

/**
 * Unread-count options in static fields; AppDefaults fills a Builder and the constructor publishes it.
 */
public class UnreadTracker {
    public static boolean enabled;
    public static boolean autoClear;
    public static boolean includeMuted;
    public static boolean showBadge;
    public static boolean animateBadge;
    public static boolean trackMentions;
    public static boolean notifyOnUnread;
    public static boolean countBadge;
    public static boolean trackPerChat;
    public static boolean trackGlobal;
    public static boolean resetOnOpen;
    public static boolean persist;

    public UnreadTracker(Builder builder) {
        enabled = builder.enabled;
        autoClear = builder.autoClear;
        includeMuted = builder.includeMuted;
        showBadge = builder.showBadge;
        animateBadge = builder.animateBadge;
        trackMentions = builder.trackMentions;
        notifyOnUnread = builder.notifyOnUnread;
        countBadge = builder.countBadge;
        trackPerChat = builder.trackPerChat;
        trackGlobal = builder.trackGlobal;
        resetOnOpen = builder.resetOnOpen;
        persist = builder.persist;
    }

    public static final class Builder {
        public boolean enabled;
        public boolean autoClear;
        public boolean includeMuted;
        public boolean showBadge;
        public boolean animateBadge;
        public boolean trackMentions;
        public boolean notifyOnUnread;
        public boolean countBadge;
        public boolean trackPerChat;
        public boolean trackGlobal;
        public boolean resetOnOpen;
        public boolean persist;

        public Builder() {}
    }
}
