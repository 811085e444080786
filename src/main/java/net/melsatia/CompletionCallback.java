/*
 * Receives an exception and the AsyncHttpResponse when an HTTP request finishes.
 */
package net.melsatia;

import com.koushikdutta.async.http.AsyncHttpResponse;

public interface CompletionCallback {
  void onCompleted(Exception exception, AsyncHttpResponse response);
}
