/*
 * Handles the server reply to the profile update sent after the NID upload. Every onSuccess call
 * first hides the progress bar and status text, then parses the reply as JSON. A status of 0
 * stores the full name in the user session, completes verification on the activity and sends the
 * inter-terminal message {"pup":1}. Any other status shows the failure toast and brings back the
 * submit button. So does a body that is not JSON or lacks a numeric status, and that case also
 * writes the error to the activity's debug logger.
 */
package app.weldetra.ui;

import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.account2.UserSession;
import network.ResponseCallback;
import timber.log.Timber;

public class ProfileUpdateCallback implements ResponseCallback {

    public final ProfileInfoUpdateWithNidActivity activity;
    /**
     * The name captured when the request was built; it reaches the session only after the server
     * answers with status 0.
     */
    public final String fullName;


    public ProfileUpdateCallback(ProfileInfoUpdateWithNidActivity activity, String fullName) {
        this.activity = activity;
        this.fullName = fullName;
    }

    @Override
    public void onSuccess(String response) {
        Timber.i("****** uploadProfileInfo onSuccess " + response);
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.statusText.setVisibility(View.GONE);
        try {
            Timber.i("uploadProfileInfo success");
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            // Any status other than 0 shows the failure toast, and the submit button is shown
            // again.
            if (status == 0) {

                UserSession.putString("fullname", fullName);

                // The session name is written before verification completes, so the stored name is
                // already set when the activity moves on.
                ProfileInfoUpdateWithNidActivity.completeVerification(activity);
                // A failure while building or sending the inter-terminal message is only logged,
                // so it cannot undo the saved name or the completed verification.
                try {
                    Timber.i("sending multiterminal message profile updated");
                    HashMap<String, Object> interTerminalMessage = new HashMap<String, Object>();
                    interTerminalMessage.put("pup", 1);
                    JSONObject jsonObject1 = new JSONObject(interTerminalMessage);
                    IntentUtil.sendInterTerminalMessage(activity, jsonObject1.toString());
                } catch (Exception e1) {
                    Timber.i("sending multiterminal message profile updated error " + e1.toString());
                    e1.printStackTrace();
                }
            } else {
                Toast.makeText(activity, R.string.profile_update_failed, Toast.LENGTH_LONG).show();
                activity.binding.submitButton.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            Timber.i("***** onSuccess .......uploadProfileInfo JSONException " + e.toString());
            Toast.makeText(activity, R.string.profile_update_failed, Toast.LENGTH_LONG).show();
            activity.debugLogger.log("error " + e);
            activity.binding.submitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String msg) {

    }
}
