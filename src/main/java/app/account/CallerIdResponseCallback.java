/*
 * Handles the server's reply to a caller-ID change. A JSON reply whose statusCode is 0 completes
 * the change on the ChangeNumberActivity behind the listener. A transport failure, any other
 * status or unparsable JSON reports failure through that same listener.
 */
package app.account;

import android.view.View;
import androidx.camera.core.a2_2;

import app.account2.UserSession;
import network.ResponseCallback;
import com.elvalio.itelmobiledialer.account.ChangeNumberActivity;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CallerIdResponseCallback implements ResponseCallback {
    /**
     * Must be a ChangeNumberActivity.CallerIdListener: every path casts it to that type, so any
     * other implementation throws ClassCastException.
     */
    public final UnreadTracker listener;

    public CallerIdResponseCallback(SessionCache settings, UnreadTracker listener) {
        this.listener = listener;
    }

    @Override
    public void onFailed(String str) {
        Timber.i(a2_2.b("sendRequestToUpdateCallerId onFailed ", str));
        ((ChangeNumberActivity.CallerIdListener) listener).onUpdateFailed();
    }

    @Override
    public void onSuccess(String str) {
        Timber.i(a2_2.b("sendRequestToUpdateCallerId onSuccess ", str));
        try {
            int statusCode = new JSONObject(str).getInt("statusCode");
            Timber.i("sendRequestToUpdateCallerId status " + statusCode);

            if (statusCode == 0) {
                ChangeNumberActivity.CallerIdListener changeListener = (ChangeNumberActivity.CallerIdListener) listener;
                Timber.i("handleChangeCallerIDv2 onSuccess");
                changeListener.this$0.progressView.setVisibility(View.GONE);
                // The new number is stored under "phone" and the progress view is hidden before
                // the activity is told the change succeeded.
                UserSession.putString("phone", changeListener.this$0.newPhoneNumber);
                ChangeNumberActivity.onCallerIdChanged(changeListener.this$0, true);
            } else {
                ((ChangeNumberActivity.CallerIdListener) listener).onUpdateFailed();
            }
        } catch (JSONException e2) {
            // A reply that is not JSON, or has no integer statusCode, lands here and is treated as
            // a failed update.
            e2.printStackTrace();
            Timber.i("JSONException " + e2.toString());
            ((ChangeNumberActivity.CallerIdListener) listener).onUpdateFailed();
        }
    }
}
