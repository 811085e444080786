/*
 * Parses the JSON body from a finished Ion HTTP request and reports the result to an AuthListener,
 * in the same way as the access-token callback. Here the stored uid goes in the listener's
 * accessToken slot. Logging sits in its own try, so a missing description does not by itself cause
 * failure.
 */
package app.auth2;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import org.json.JSONObject;

import timber.log.Timber;

public final class PasswordNonceCallback implements FutureCallback {

  public final AuthListener listener;
  public final String finalNumber;
  public final String uid;

  public PasswordNonceCallback(AuthListener listener, String finalNumber, String uid) {
    this.listener = listener;
    this.finalNumber = finalNumber;
    this.uid = uid;
  }

  @Override
  public final void onCompleted(Exception e, Object o) {
    AuthListener listener = this.listener;
    String finalNumber = this.finalNumber;
    String uid = this.uid;
    Response response = (Response) o;
    if (e != null) {
      Timber.w(e, "Error fetching nonce");
    } else if (response != null) {
      // The body carries the password, so only its arrival is logged.
      Timber.i("Response received");
    }

    if (e != null || response == null) {
      listener.onFailure();
    } else {
      try {
        final JSONObject object = new JSONObject((String) response.getResult());
        // This inner try guards only the logging, so a missing description or status is logged as
        // a warning and parsing goes on.
        try {
          String status = object.getString("status");
          Timber.d("onPostExecute: status -> " + status);
          String codeString =
              object.getString("description");
          Timber.d("onPostExecute: description -> " + codeString);
          String encrypted = object.optString("password");
          Timber.d("onPostExecute: password -> " + (encrypted.isEmpty() ? "" : "***"));
        } catch (Exception e_) {
          Timber.w(e_);
        }

        String message = null;
        // welcomeMsg is optional; message stays null when it is absent.
        if (object.has("welcomeMsg")) {
          message = object.getString("welcomeMsg");
        }

        // Status is read again outside the inner try, so a missing status still reaches onFailure
        // through the outer catch.
        if ("1".equals(object.getString("status"))) {
          listener.onSuccess(
              object.getString("password"),
              finalNumber, uid, message);
        } else {
          listener.onFailure();
        }
      } catch (Exception e1) {
        Timber.w(e1);
        listener.onFailure();
      }
    }
  }
}
