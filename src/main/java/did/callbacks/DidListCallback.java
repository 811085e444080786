/*
 * Passes the result of a request for purchasable DIDs to a DidListener. A success body is parsed
 * with Gson into DIDListResponse, and its dids go to onDidsReceived. A failed request forwards the
 * raw text to onFailed, and any exception forwards the exception's text.
 */
package did.callbacks;

import com.elvalio.itelmobiledialer.did.api.models.DIDListResponse;
import com.elvalio.itelmobiledialer.voicemail.GsonSingleton;

import java.util.List;

import network.ResponseCallback;
import didcallbacks.DidListener;
import timber.log.Timber;

public final class DidListCallback implements ResponseCallback {
    public final DidListener view;

    public DidListCallback(DidListener didListener) {
        this.view = didListener;
    }

    @Override
    public void onFailed(String s) {
        Timber.Forest.d("getAvailableDidForPurchase onFailed " + s);
        this.view.onFailed(s);
    }

    @Override
    public void onSuccess(String s) {
        Timber.Forest.d("getAvailableDidForPurchase onSuccess " + s);
        try {
            // A body without dids gives a null list, so size() throws and the listener gets
            // onFailed.
            List list = GsonSingleton.getInstance().getObject(s, DIDListResponse.class).dids;
            Timber.Forest.i("didList.size() " + Integer.valueOf(list.size()));
            this.view.onDidsReceived(list);
        } catch (Exception e) {
            if (e.getLocalizedMessage() != null) {
                Timber.e(e.getLocalizedMessage());
            } else {
                Timber.e("No error message found");
            }
            // If onDidsReceived throws, the listener gets onFailed as well.
            this.view.onFailed(e.toString());
        }
    }
}
