/*
 * Receives a request's outcome; in the callbacks shown, error is non-null only for failed
 * requests, and message is always supplied.
 */
package net.teldatro;

public interface ResultCallback {
   void onResult(Exception error, String message);
}
