/*
 * When a country is picked in the spinner, clears the fragment's DID list and state and city
 * choice, hides the state and city rows, and requests that country's state list from didAPI.jsp.
 * It first stores the country's ISO code, id, flag and isos entry, read from parallel lists at the
 * picked position. StateListCallback passes the reply to a StateListHandler bound to the fragment.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.view.View;
import android.widget.AdapterView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.Country;
import com.elvalio.itelmobiledialer.util.CountryData;

import app.account2.UserSession;
import did.callbacks.StateListCallback;
import app.upload.HttpClient;

import java.util.HashMap;

import timber.log.Timber;

public class CountrySelectedListener implements AdapterView.OnItemSelectedListener
{
    public final AddNewDIDFragment fragment;

    public CountrySelectedListener(AddNewDIDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        AddNewDIDFragment.clearDidList(fragment);
        AddNewDIDFragment.showLoading(fragment);

        String selectedCountry = fragment.countryNames.get(i);
        // countryNames, countryCodes, countryIds and countryIsos are read at the same index, so
        // they must keep the same length and order.
        fragment.countryIsoCode = fragment.countryCodes.get(i);
        Country country = CountryData.countriesByIso.get(fragment.countryIsoCode);
        // -1 marks a country with no entry in CountryData.
        fragment.flagResource = country == null ? -1 : country.flagResId;

        fragment.selectedCountryId = fragment.countryIds.get(i);
        // This isos entry is what DidItemClickListener later sends under the key
        // countryDialingCode.
        fragment.selectedStateName = fragment.countryIsos.get(i);
        // -1 means no state or city; ForwardDidClickListener leaves those parameters out when they
        // are -1.
        fragment.selectedStateCode = -1;
        fragment.selectedCityCode = -1;

        String isoCode = fragment.countryIsoCode;
        // Hidden so rows from the previous country don't stay on screen while the new state list
        // loads.
        fragment.fragmentView.findViewById(R.id.ll_states).setVisibility(View.GONE);
        fragment.fragmentView.findViewById(R.id.ll_city).setVisibility(View.GONE);

        StateListHandler stateListHandler = new StateListHandler(fragment);
        try {
            HashMap<String, String> params = new HashMap<>();
            // serviceType 4 goes in both the body parameters and the auth parameters.
            params.put("serviceType", "4");
            params.put("countryISO2", isoCode);
            HttpClient client = HttpClient.getInstance();
            HashMap<String, String> authParams = new HashMap<>();
            String userName = UserSession.getUserName();
            authParams.put("username", userName);
            authParams.put("password", "");
            authParams.put("nonce", "");
            authParams.put("serviceType", "" + 4);
            client.sendRequest("api/v2/didAPI.jsp", params, authParams, new StateListCallback(stateListHandler), false);
        } catch (Exception e) {
            if (e.getLocalizedMessage() != null) {
                Timber.e(e.getLocalizedMessage());
            } else {
                Timber.e("No error message found");
            }
            e.toString();
            stateListHandler.fragment.hideLoading();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
