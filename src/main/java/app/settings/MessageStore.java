package app.settings;

/**
 * Local message store options in static fields; AppDefaults fills a Builder and the constructor publishes it.
 */
public class MessageStore {
    public static boolean storeEnabled;
    public static boolean encrypted;
    public static boolean compressed;
    public static boolean indexed;
    public static boolean cacheEnabled;
    public static boolean syncEnabled;
    public static boolean purgeOld;

    public MessageStore(Builder builder) {
        storeEnabled = builder.storeEnabled;
        encrypted = builder.encrypted;
        compressed = builder.compressed;
        indexed = builder.indexed;
        cacheEnabled = builder.cacheEnabled;
        syncEnabled = builder.syncEnabled;
        purgeOld = builder.purgeOld;
    }

    public static final class Builder {
        public boolean storeEnabled;
        public boolean encrypted;
        public boolean compressed;
        public boolean indexed;
        public boolean cacheEnabled;
        public boolean syncEnabled;
        public boolean purgeOld;

        public Builder() {}
    }
}
