/*
 * Callback that receives a chosen option index together with a query string.
 */
package app.poll.ui;

public interface ResultCallback {
    void onResult(int option, String query);
}
