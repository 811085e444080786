/*
 * Handles the end of an Ion HTTP request by parsing its JSON body and reporting the result to an
 * AuthListener. A transport error, a null response, a body that fails to parse, a missing field or
 * a status other than "1" all lead to onFailure. A status of "1" passes the password, the stored
 * number, the access token and any welcome message to onSuccess.
 */
package app.auth2;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import org.json.JSONObject;

import timber.log.Timber;

public final class AccessTokenCallback implements FutureCallback {

  public final AuthListener listener;
  public final String finalNumber;
  public final String accessToken;

  public AccessTokenCallback(AuthListener listener, String finalNumber, String accessToken) {
    this.listener = listener;
    this.finalNumber = finalNumber;
    this.accessToken = accessToken;
  }

  @Override
  public final void onCompleted(Exception e, Object o) {
    AuthListener listener = this.listener;
    String finalNumber = this.finalNumber;
    String accessToken = this.accessToken;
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
        // The result is cast to String, so the body must arrive as text; a bad cast or invalid
        // JSON falls to the catch below.
        final JSONObject object = new JSONObject((String) response.getResult());
        String status = object.getString("status");
        Timber.d("onPostExecute: status -> " + status);
        // getString throws when description is absent, so that alone makes the response a failure.
        String codeString =
            object.getString("description");
        Timber.d("onPostExecute: description -> " + codeString);
        String encrypted = object.optString("password");
        // optString yields "" when password is absent, so the log only shows whether a value
        // exists, masked as ***.
        Timber.d("onPostExecute: password -> " + (encrypted.isEmpty() ? "" : "***"));

        String message = null;
        if (object.has("welcomeMsg")) {
          message = object.getString("welcomeMsg");
        }

        // Only the exact string "1" succeeds; "0", for example, calls onFailure.
        if ("1".equals(object.getString("status"))) {
          listener.onSuccess(object.getString("password"),
              finalNumber, accessToken, message);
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
