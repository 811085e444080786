/*
 * Delivers the response of a DID state-list request to a StateListHandler. A success body is
 * parsed with Gson into StateResponse, and its states go to onStatesLoaded. A failed request, or
 * any exception while parsing or delivering, only hides the fragment's loading view, and the
 * failure text is only logged. The stored callback is cast to StateListHandler in every path.
 */
package did.callbacks;

import com.elvalio.itelmobiledialer.did.api.models.StateResponse;
import com.elvalio.itelmobiledialer.did.forwardDID.StateListHandler;
import com.elvalio.itelmobiledialer.voicemail.GsonSingleton;

import java.util.List;

import network.ResponseCallback;
import didcallbacks.StateCallback;
import timber.log.Timber;

public final class StateListCallback implements ResponseCallback {
    public final StateCallback view;

    public StateListCallback(StateCallback stateListListener) {
        this.view = stateListListener;
    }

    @Override
    public void onFailed(String response) {
        StateCallback stateListener = this.view;
        Timber.Forest.d("getDIDStateList onFailed " + response);
        ((StateListHandler) stateListener).fragment.hideLoading();
    }

    @Override
    public void onSuccess(String s) {
        Timber.Forest.d("getDIDStateList onSuccess " + s);
        try {
            // A body without states gives a null list, so size() throws and the catch hides the
            // loading view.
            List list = GsonSingleton.getInstance().getObject(s, StateResponse.class).states;
            Timber.Forest.i("stateItemList.size() " + Integer.valueOf(list.size()));
            ((StateListHandler) this.view).onStatesLoaded(list);
        } catch (Exception e) {
            if (e.getLocalizedMessage() != null) {
                Timber.e(e.getLocalizedMessage());
            } else {
                Timber.e("No error message found");
            }
            StateCallback stateListener = this.view;
            e.toString();
            ((StateListHandler) stateListener).fragment.hideLoading();
        }
    }
}
