package net.teldatro;

import androidx.camera.core.a2_2;

import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import app.account2.UserSession;
import app.upload.HttpClient;
import network.ResponseCallback;

/**
 * First step of a transfer: the response carries a nonce, and this callback uses it to send the
 * actual transfer request.
 */
public class NonceTransferCallback implements ResponseCallback {
   public final ResultCallback callback;
   public final AddFundClient client;
   public final String pinNo;
   public final String amount;

   public NonceTransferCallback(AddFundClient client, String pinNo, String amount, ResultCallback callback) {
      this.client = client;
      this.pinNo = pinNo;
      this.amount = amount;
      this.callback = callback;
   }

   @Override
   public void onFailed(String response) {
      // Logged, then reported through the same handler as the transfer reply.
      Timber.i(a2_2.b("onFailed s ", response));
      new StatusCodeCallback(client, callback).onFailed(response);
   }

   @Override
   public void onSuccess(String response) {
      Timber.i(a2_2.b("onSuccess s ", response));
      // Stays null if the body is not JSON or has no nonce. In that case no transfer is sent and
      // the failure is reported instead.
      String nonce = null;
      try {
         JSONObject object = new JSONObject(response);
         if (object.has("nonce")) {
            nonce = object.getString("nonce");
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      // With the nonce received, send the actual balance transfer request
      if (nonce != null) {
         AddFundClient client = this.client;
         // Stored on the shared client, so a later transfer overwrites it.
         client.nonce = nonce;
         String pinNo = this.pinNo;
         String amount = this.amount;
         ResultCallback callback = this.callback;
         HashMap<String, String> map = new HashMap<>();
         map.put("type", "balanceTransfer");
         map.put("pinNoToRecharge", pinNo);
         map.put("transferAmount", amount);
         map.put("user", UserSession.getUser());
         // The same nonce feeds the derived password and is also sent as its own field.
         map.put("password", PhoneNumberFormatter.buildPassword(nonce, UserSession.getUser(), UserSession.getPassword()));
         map.put("nonce", nonce);
         // The reply is handled by StatusCodeCallback, which reports the raw status code.
         HttpClient.getInstance().sendRequest(AddFundClient.addFundPath, map, new StatusCodeCallback(client, callback), false);
      } else {
         new StatusCodeCallback(client, callback).onFailed(response);
      }
   }
}
