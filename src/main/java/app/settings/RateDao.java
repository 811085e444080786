package app.settings;

/**
 * Rate list options in static fields; AppDefaults fills a Builder and the constructor publishes it.
 */
public class RateDao {
    public static boolean autoSync;
    public static boolean cacheRates;
    public static boolean roundRates;
    public static boolean showTrend;
    public static boolean liveRates;
    public static boolean historyEnabled;
    public static boolean exportRates;
    public static boolean alertEnabled;
    public static boolean notifyChange;
    public static boolean decimalRates;
    public static boolean strictRates;
    public static boolean compactRates;

    public RateDao(Builder builder) {
        autoSync = builder.autoSync;
        cacheRates = builder.cacheRates;
        roundRates = builder.roundRates;
        showTrend = builder.showTrend;
        liveRates = builder.liveRates;
        historyEnabled = builder.historyEnabled;
        exportRates = builder.exportRates;
        alertEnabled = builder.alertEnabled;
        notifyChange = builder.notifyChange;
        decimalRates = builder.decimalRates;
        strictRates = builder.strictRates;
        compactRates = builder.compactRates;
    }

    public static final class Builder {
        public boolean autoSync;
        public boolean cacheRates;
        public boolean roundRates;
        public boolean showTrend;
        public boolean liveRates;
        public boolean historyEnabled;
        public boolean exportRates;
        public boolean alertEnabled;
        public boolean notifyChange;
        public boolean decimalRates;
        public boolean strictRates;
        public boolean compactRates;

        public Builder() {}
    }
}
