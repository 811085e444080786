/*
 * Receives the DID list for the selected region and turns it into the fragment's list of numbers.
 * The first DID whose owner value is 99 is taken out of the list and sent as a forwarding-DID
 * availability request for its prefix. A DidAvailabilityHandler is attached to add whatever
 * numbers come back. The remaining DIDs become a new dids list behind a new adapter. An empty list
 * or a failure shows the empty box and a toast.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.did.api.DIDApiV3;
import com.elvalio.itelmobiledialer.did.api.models.DID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.upload.HttpClient;
import app.account2.UserSession;
import did.callbacks.AvailabilityResponseCallback;
import didcallbacks.DidListener;

public class DidListHandler implements DidListener {

    public final AddNewDIDFragment fragment;

    public DidListHandler(AddNewDIDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDidsReceived(List<DID> didList) {
        fragment.hideLoading();
        // A detached fragment has no activity for views or toasts, so nothing beyond hideLoading
        // is done then.
        if (fragment.getActivity() != null && fragment.isAdded()) {
            if (didList.size() > 0) {
                int j = 0;
                while (j < didList.size()) {
                    DID didObj = didList.get(j);
                    // Only the first DID with owner value 99 gets an availability request, because
                    // the loop breaks right after it. If no DID matches, the loop simply runs to
                    // the end.
                    if (didObj.getDidOwner() != 99) {
                        j++;
                        continue;
                    }
                    fragment.numbersListView.setVisibility(View.VISIBLE);
                    String didPrefix = didObj.getDidPrefix();
                    DIDApiV3.DID_TYPE type = DIDApiV3.DID_TYPE.FORWARDING_DID;
                    String countryIso = fragment.countryIsoCode;
                    DidAvailabilityHandler availabilityHandler = new DidAvailabilityHandler(fragment, didObj);
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        // type is always FORWARDING_DID here, so serviceType is 2; only
                        // ROAMING_DID would give 1.
                        int serviceType = type != DIDApiV3.DID_TYPE.ROAMING_DID ? 2 : 1;
                        params.put("requestType", "11");
                        params.put("serviceType", "" + serviceType);
                        params.put("countryISO2", countryIso);
                        params.put("didPrefix", didPrefix);
                        HttpClient client = HttpClient.getInstance();
                        HashMap<String, String> credentials = new HashMap<>();
                        String userName = UserSession.getUserName();
                        credentials.put("username", userName);
                        credentials.put("password", "");
                        credentials.put("nonce", "");
                        client.sendRequest("api/v2/didapiv3.jsp", params, credentials, new AvailabilityResponseCallback(availabilityHandler), false);
                    } catch (Exception e) {
                        // a failed availability request is ignored
                    }
                    // The checked DID is removed from the caller's list. The availability handler
                    // adds it, or copies of it, to fragment.dids when its reply is handled.
                    didList.remove(didObj);
                    break;
                }
                fragment.numbersListView.setVisibility(View.VISIBLE);
                fragment.emptyBox.setVisibility(View.GONE);
                // fragment.dids is replaced by a fresh copy of the remaining DIDs, and a new
                // adapter is bound to that copy. DidAvailabilityHandler appends to whichever list
                // fragment.dids holds when its reply is handled.
                fragment.dids = new ArrayList(didList);
                fragment.numbersAdapter = fragment.new DIDAvailAbleNumbersAdapter(fragment.dids);
                fragment.numbersListView.setAdapter(fragment.numbersAdapter);
                return;
            }
            fragment.emptyBox.setVisibility(View.VISIBLE);
            fragment.numbersListView.setVisibility(View.GONE);
            Toast.makeText(fragment.getActivity(), R.string.noDidIsAvailableForPurchase, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onFailed(String error) {
        fragment.hideLoading();

        fragment.emptyBox.setVisibility(View.VISIBLE);
        fragment.numbersListView.setVisibility(View.GONE);
        // An empty error shows no message, and a non-JSON error is printed but also shows none. A
        // JSON error with "reason", such as {"reason":"Region closed"}, shows that text; any other
        // JSON error shows the generic no-DID text.
        if (!TextUtils.isEmpty(error)) {
            try {
                JSONObject obj = new JSONObject(error);
                if (obj.has("reason")) {
                    Toast.makeText(fragment.getActivity(), obj.getString("reason"), Toast.LENGTH_LONG)
                            .show();
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_did_available_for_this_region), Toast.LENGTH_LONG)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.hideLoading();
    }
}
