package net.melsatia;

import com.koushikdutta.async.http.k_2;

/**
 * Called when a request completes, with the exception and the response.
 */
public interface CompletionCallback {
  void onCompleted(Exception exception, k_2 response);
}
