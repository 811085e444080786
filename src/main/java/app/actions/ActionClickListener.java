/*
 * One click listener serves several screens, and the int code given at construction picks which
 * branch onClick runs. Each branch casts actionItem to the type that branch expects. Code 0 sends
 * an event message from the event form and closes the form. Code 1 flips a conference toggle, and
 * code 2 picks the headset/earpiece audio source. Code 3 loads forwarded DID numbers or opens the
 * add screen, and any other code submits a recharge PIN.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import app.account2.UserSession;
import app.callbacks.ForwardDidCallback;
import app.chatwindow.MessageSender;
import app.dialogs.AudioSourceSheet;
import app.settings.AccountConfig;

import com.cybtel.app.R;
import com.google.android.gms.maps.model.LatLng;
import com.koushikdutta.ion.Ion;
import com.elvalio.itelmobiledialer.chat.eventMessage.AddEventActivity;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonEventMessage;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.AudioSource;
import com.elvalio.itelmobiledialer.did.forwardDID.AddNewDIDActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.ForwardDidNumbersFragment;

import org.json.JSONException;

import recharge.RechargeClient;
import recharge.RechargePinFragment;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Codes 0 to 3 have their own branches, and any other value falls through to the recharge
     * branch in default.
     */
    public final int actionType;
    /**
     * Must be an instance of the class the chosen branch casts to, or the click throws
     * ClassCastException.
     */
    public final Object actionItem;

    /**
     * The object comes first and the code second, the reverse of the field order.
     */
    public ActionClickListener(Object obj, int i) {
        this.actionType = i;
        this.actionItem = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
        AddEventActivity addEventActivity = (AddEventActivity) this.actionItem;
        String locationString;

        try {
            LatLng latLng = addEventActivity.selectedLocation;
            // A missing location becomes an empty string, so the event is still sent without one.
            if (latLng != null) {
                locationString = latLng.toString();
            } else {
                locationString = "";
            }
            String eventJson = JsonMessageBuilder.getJsonEventMessage(JsonEventMessage.newBuilder().
                    // The event form's binding holds the title field (event_title) as landmarkInput
                    // and the description field (event_description) as addressInput.
                    setTitle(addEventActivity.binding.landmarkInput.getText().toString()).
                    setDescription(addEventActivity.binding.addressInput.getText().toString()).
                    setTime(addEventActivity.selectedDate.getTime()).
                    setLocation(locationString).
                    build());
            // The form closes only after the message is handed to MessageSender.
            MessageSender.getInstance().sendTextMessage(eventJson);
            addEventActivity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return;

            case 1:
                AVConferenceCallActivity aVConferenceCallActivity = (AVConferenceCallActivity) this.actionItem;
                // XOR with true inverts the flag, so each click flips it, e.g. false gives true.
                aVConferenceCallActivity.setToggled(aVConferenceCallActivity.toggled ^ true);
                break;

            case 2:
        AudioSourceSheet audioSourceSheet = (AudioSourceSheet) this.actionItem;
        // The choice goes to the sheet's listener before the sheet is dismissed.
        audioSourceSheet.listener.selectAudioSource(AudioSource.HEADSET_EARPIECE);
        audioSourceSheet.dismiss();
        return;

            case 3:
                ForwardDidNumbersFragment forwardDidNumbersFragment = (ForwardDidNumbersFragment) this.actionItem;
                // Without accepted terms, the branch opens AddNewDIDActivity and loads nothing.
                if (AccountConfig.termsAccepted) {
                    // The fab is hidden only when the progress view exists, so both change
                    // together or not at all.
                    if (forwardDidNumbersFragment.progressView != null) {
                        forwardDidNumbersFragment.progressView.setVisibility(View.VISIBLE);
                        forwardDidNumbersFragment.fabView.setVisibility(View.GONE);
                    }

                    // The same URL string is given to ForwardDidCallback along with the fragment
                    // that receives the GET result.
                    String finalUrl = "" + UserSession.getUserId();

                    // Loads the forwarded DID numbers as a string with a GET request
                    Ion.with(forwardDidNumbersFragment).load("GET", finalUrl).asString()
                            .setCallback(new ForwardDidCallback(forwardDidNumbersFragment, finalUrl));
                } else {
                    Intent i4 = new Intent(forwardDidNumbersFragment.getActivity(), AddNewDIDActivity.class);
                    // The result comes back to the fragment's onActivityResult with request code
                    // 28488.
                    forwardDidNumbersFragment.startActivityForResult(i4, 28488);
                }
                return;
            default:
        RechargePinFragment rechargePinFragment = (RechargePinFragment) this.actionItem;
        // If either field is empty, the click does nothing and shows no message.
        if (rechargePinFragment.pinInput.getText().length() == 0 || rechargePinFragment.passwordInput.getText().length() == 0)
            return;
        RechargeClient client = new RechargeClient(rechargePinFragment.getActivity());
        String url = rechargePinFragment.addFundUrl;
        String userId = UserSession.getUserId();
        String userToken = UserSession.getUserToken();
        String pin = rechargePinFragment.pinInput.getText().toString();
        String password = rechargePinFragment.passwordInput.getText().toString();

        // When there is no network, an alert is shown and no task starts.
        if (client.isNetworkAvailable()) {
            // RechargeTask is an inner class, so it is created through the client instance, with
            // the PIN and password as its execute parameters.
            client.new RechargeTask(url, userId, userToken, 3, true).execute(new String[]{pin, password});
        } else {
            client.showAlert(R.string.error_title_no_internet, R.string.alert_check_internet_connection);
        }
    } }
}
