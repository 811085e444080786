package network;

/**
 * Outcome of a web API request: the response body, or the reason it failed.
 */
public interface ResponseCallback {
    void onSuccess(String response);

    void onFailed(String reason);
}
