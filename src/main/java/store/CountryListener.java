package store;

/** Waits in ItemStore for TrackingService to resolve the device's country. */
public interface CountryListener {
    void onCountryResolved(String countryCode, String countryName);
}
