/*
 * Adapts a raw reply to a ResultCallback by passing every body through
 * ResponseParser.parseMessage. A failure also carries the raw body as the Exception message, while
 * success passes a null error.
 */
package net.teldatro;

import network.ResponseCallback;

import timber.log.Timber;

public class ParsedResponseCallback implements ResponseCallback {
   public final ResponseParser parser;
   public final ResultCallback callback;

   public ParsedResponseCallback(ResponseParser parser, ResultCallback callback) {
      this.parser = parser;
      this.callback = callback;
   }

   @Override
   public void onFailed(String response) {
      this.callback.onResult(new Exception(response), ResponseParser.parseMessage(this.parser, response));
      // Logging happens only after the callback returns, so a callback that throws skips the log
      // line.
      Timber.i(response);
   }

   @Override
   public void onSuccess(String response) {
      this.callback.onResult(null, ResponseParser.parseMessage(this.parser, response));
   }
}
