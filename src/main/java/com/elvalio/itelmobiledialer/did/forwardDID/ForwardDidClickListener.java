/*
 * On click, clears the fragment's DID list, shows loading, and requests forwarding DIDs from
 * didAPI.jsp for the chosen country, state and city. DidListCallback passes the reply to a
 * DidListHandler bound to the fragment. Request fields are read from the fragment's selection
 * fields, which the country and state spinner listeners set.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.view.View;

import com.elvalio.itelmobiledialer.did.api.DIDApi;

import app.account2.UserSession;
import did.callbacks.DidListCallback;
import app.upload.HttpClient;

import java.util.HashMap;

import timber.log.Timber;

public class ForwardDidClickListener implements View.OnClickListener
{
    public final AddNewDIDFragment fragment;

    public ForwardDidClickListener(AddNewDIDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        AddNewDIDFragment.clearDidList(fragment);
        AddNewDIDFragment.showLoading(fragment);
        String countryIso = fragment.countryIsoCode;
        int stateCode = fragment.selectedStateCode;
        int cityCode = fragment.selectedCityCode;
        Timber.i("%s %s %s", fragment.countryIsoCode, fragment.selectedStateCode, fragment.selectedCityCode);
        // The type is fixed to FORWARDING_DID, so serviceType below resolves to 2; the ROAMING_DID
        // branch would give 1.
        DIDApi.DID_TYPE type = DIDApi.DID_TYPE.FORWARDING_DID;
        DidListHandler handler = new DidListHandler(fragment);
        try {
            HashMap<String, String> params = new HashMap<>();
            int serviceType;
            if (type == DIDApi.DID_TYPE.ROAMING_DID) {
                serviceType = 1;
            } else {
                serviceType = 2;
            }
            params.put("serviceType", "" + serviceType);
            // requestType 2 goes in both maps, as does serviceType.
            params.put("requestType", "2");
            params.put("countryISO2", countryIso);
            // -1 means no state / city selected
            if (stateCode != -1) {
                params.put("stateCode", "" + stateCode);
            }
            if (cityCode != -1) {
                params.put("cityCode", "" + cityCode);
            }
            HttpClient client = HttpClient.getInstance();
            HashMap<String, String> authParams = new HashMap<>();
            String userName = UserSession.getUserName();
            authParams.put("username", userName);
            authParams.put("password", "");
            authParams.put("nonce", "");
            if (serviceType != -1) {
                authParams.put("serviceType", "" + serviceType);
            }
            authParams.put("requestType", "" + 2);
            client.sendRequest("api/v2/didAPI.jsp", params, authParams, new DidListCallback(handler), false);
        } catch (Exception e) {
            if (e.getLocalizedMessage() != null) {
                Timber.e(e.getLocalizedMessage());
            } else {
                Timber.e("No error message found");
            }
            handler.onFailed(e.toString());
        }
    }
}
