/*
 * Single-method callback that receives null on success or an Exception on failure.
 */
package app.callerid;

public interface ErrorCallback {
    void onError(Exception exc);
}
