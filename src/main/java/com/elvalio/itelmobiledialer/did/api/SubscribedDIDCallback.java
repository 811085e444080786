/*
 * Turns the JSON reply to a subscribed-DID list request into a list of DID objects and passes it
 * on in order: a task on a cached pool, then DidSelectionUpdater, then the listener. Any exception
 * while parsing or passing the list on, including a missing list, is logged and reported through
 * listener.onFailed, as are transport failures.
 */
package com.elvalio.itelmobiledialer.did.api;

import androidx.camera.camera2.internal.n1_2;
import androidx.core.widget.d_2;

import com.elvalio.itelmobiledialer.did.api.models.DID;
import com.elvalio.itelmobiledialer.did.api.models.SubscribedDIDListResponse;
import com.elvalio.itelmobiledialer.did.forwardDID.DidSelectionUpdater;
import com.elvalio.itelmobiledialer.voicemail.GsonSingleton;

import java.util.List;

import didcallbacks.DidListener;

import network.ResponseCallback;

import timber.log.Timber;

public final class SubscribedDIDCallback implements ResponseCallback {

    public final DidListener listener;

    public SubscribedDIDCallback(DidListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        Timber.d("getSubscribedDIDList onSuccess " + response);
        try {
            // A null result from getObject throws at the next field read and also ends up in the
            // catch.
            SubscribedDIDListResponse didlistAPIResponse = GsonSingleton.getInstance().getObject(response, SubscribedDIDListResponse.class);

            // A null dids field throws here. The catch below then reports it
            // through listener.onFailed.
            List<DID> didList = didlistAPIResponse.dids;
            Timber.i("didList.size() " + didList.size());
            if (!didList.isEmpty()) {
                // Only the first entry's status is logged.
                Timber.i("verificationStatus: " + didList.get(0).getVerificationStatus());
            }
            n1_2.runOnCachedPool(new d_2(didList, 2));
            // The selection updater sees the list before the listener does.
            DidSelectionUpdater.Companion.updateDidNumber(didList);
            listener.onDidsReceived(didList);
        } catch (Exception e) {
            // Some exceptions, such as a NullPointerException, carry no message, so a fixed text
            // is logged instead.
            if(null != e.getLocalizedMessage()) {
                Timber.e(e.getLocalizedMessage());
            } else {
                Timber.e("No error message found");
            }

            // toString() includes the exception class name, so the listener gets text even when
            // the message is null.
            listener.onFailed(e.toString());
        }
    }

    @Override
    public void onFailed(String message) {
        Timber.d("getSubscribedDIDList onFailed " + message);
        listener.onFailed(message);
    }
}
