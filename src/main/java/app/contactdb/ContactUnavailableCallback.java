package app.contactdb;

/**
 * Told when the contact a screen was opened for is not known (not in the local contacts nor
 * among the app's subscribers).
 */
public interface ContactUnavailableCallback {
    void onContactUnavailable();
}
