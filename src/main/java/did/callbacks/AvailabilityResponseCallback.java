/*
 * Delivers the response of a DID availability check to the screen that asked for it. A success
 * body is parsed with Gson into checkAvailabilityOfDid and handed to the handler. A failed
 * request, or any exception while parsing or handling, only hides the fragment's loading view.
 * Every path casts the stored callback to DidAvailabilityHandler, so that is what must be passed
 * in.
 */
package did.callbacks;

import com.elvalio.itelmobiledialer.did.api.models.checkAvailabilityOfDid;
import com.elvalio.itelmobiledialer.did.forwardDID.AddNewDIDFragment;
import com.elvalio.itelmobiledialer.did.forwardDID.DidAvailabilityHandler;
import com.elvalio.itelmobiledialer.voicemail.GsonSingleton;

import network.ResponseCallback;
import didcallbacks.AvailabilityCallback;
import timber.log.Timber;

public final class AvailabilityResponseCallback implements ResponseCallback {
    public final AvailabilityCallback view;

    public AvailabilityResponseCallback(AvailabilityCallback availabilityCallback) {
        this.view = availabilityCallback;
    }

    @Override
    public void onFailed(String response) {
        Timber.Forest.d("availability onFailed " + response);
        // The failure text is only logged and never shown to the user.
        AddNewDIDFragment fragment = ((DidAvailabilityHandler) this.view).fragment;
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(String response) {
        Timber.Forest.d("availability onSuccess " + response);
        try {
            // getObject returns Object, hence the cast when handing it over.
            Object object = GsonSingleton.getInstance().getObject(response, checkAvailabilityOfDid.class);
            ((DidAvailabilityHandler) this.view).onAvailabilityChecked((checkAvailabilityOfDid) object);
        } catch (Exception e) {
            // An exception with no message logs fixed text instead of null.
            if (e.getLocalizedMessage() != null) {
                Timber.e(e.getLocalizedMessage());
            } else {
                Timber.e("No error message found");
            }
            AvailabilityCallback availabilityCallback = this.view;
            e.toString();
            AddNewDIDFragment addNewDIDFragment = ((DidAvailabilityHandler) availabilityCallback).fragment;
            addNewDIDFragment.hideLoading();
        }
    }
}
