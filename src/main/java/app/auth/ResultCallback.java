/*
 * Receives an outcome as an optional exception plus a success flag.
 */
package app.auth;

public interface ResultCallback {
    void onResult(Exception error, boolean success);
}
