package app.subscription;

/**
 * Results of the package requests (AutoRenewUpdater). id names the request; onError is also
 * where a screen hears that a request ended without data.
 */
public interface PackageCallback {
    void onResponse(int id, String response);

    void onError(int id);
}
