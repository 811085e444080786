/*
 * Turns the transfer reply into a user-facing message for a ResultCallback. A failed request
 * always yields the generic failed string, with the raw body kept in the Exception.
 */
package net.teldatro;

import androidx.camera.core.a2_2;
import androidx.paging.f1_2;

import com.cybtel.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import network.ResponseCallback;

public class ReasonCallback implements ResponseCallback {
   public final ResultCallback callback;
   public final AddFundClient client;

   public ReasonCallback(AddFundClient client, ResultCallback callback) {
      this.client = client;
      this.callback = callback;
   }

   @Override
   public void onFailed(String response) {
      Timber.i(a2_2.b("makeTransferRequestWithNonce onFailed s = ", response));
      this.callback.onResult(new Exception(response), f1_2.h(R.string.failed));
   }

   @Override
   public void onSuccess(String response) {
      Timber.i(a2_2.b("makeTransferRequestWithNonce onSuccess s = ", response));
      ResultCallback callback = this.callback;
      Timber.i("parseResponse s = " + response);
      try {
         JSONObject object = new JSONObject(response);
         // "reason" takes precedence over "statusCode". For example,
         // {"reason":"x","statusCode":"0"} gives "x", {"statusCode":"0"} gives the successful
         // string, any other code gives failed, and a body that is not JSON, or JSON with neither
         // key, is passed through unchanged.
         if (object.has("reason")) {
            response = object.getString("reason");
         } else if (object.has("statusCode")) {
            if (object.getString("statusCode").equalsIgnoreCase("0")) {
               response = f1_2.h(R.string.successful);
            } else {
               response = f1_2.h(R.string.failed);
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
      // The error is null on every success path, even when the server's statusCode marks a
      // failure, so the caller can tell the outcome only from the message.
      callback.onResult(null, response);
   }
}
