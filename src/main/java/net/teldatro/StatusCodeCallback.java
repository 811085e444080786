/*
 * Reports the final add-fund transfer reply and, through NonceTransferCallback, failures of the
 * nonce step as well. The success path forwards the raw statusCode string without translating it.
 */
package net.teldatro;

import androidx.camera.core.a2_2;
import androidx.paging.f1_2;

import com.cybtel.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import network.ResponseCallback;

public class StatusCodeCallback implements ResponseCallback {
   public final ResultCallback callback;
   public final AddFundClient client;

   public StatusCodeCallback(AddFundClient client, ResultCallback callback) {
      this.client = client;
      this.callback = callback;
   }

   @Override
   public void onFailed(String response) {
      Timber.i(a2_2.b("makeTransferRequestWithNonce onFailed s = ", response));
      // The message is always the generic failed string; the raw body survives only as the
      // Exception message.
      this.callback.onResult(new Exception(response), f1_2.h(R.string.failed));
   }

   @Override
   public void onSuccess(String response) {
      Timber.i(a2_2.b("makeTransferRequestWithNonce onSuccess s = ", response));
      ResultCallback callback = this.callback;
      Timber.i("parseResponse s = " + response);
      try {
         JSONObject object = new JSONObject(response);
         // For {"statusCode":"0"} the callback receives "0"; a body without that key, or one that
         // is not JSON, is forwarded whole. The error stays null either way, so a nonzero code
         // still arrives as a success.
         if (object.has("statusCode")) {
            response = object.getString("statusCode");
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
      callback.onResult(null, response);
   }
}
