/*
 * Refills the fragment's state lists when states load and then starts loading cities. Names and
 * codes are cleared and rebuilt in matching order, and the state adapter is refreshed. The state
 * row shows only when states exist, and the city row is hidden with the city selection reset.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.did.api.models.State;

import java.util.List;

import timber.log.Timber;

import didcallbacks.StateCallback;

public class StateListHandler implements StateCallback {

    public final AddNewDIDFragment fragment;

    public StateListHandler(AddNewDIDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatesLoaded(List<State> stateList) {
        fragment.hideLoading();

        Timber.d("Size of statelist: " + stateList.size());
        fragment.stateNames.clear();
        fragment.stateCodes.clear();
        for (int i = 0; i < stateList.size(); i++) {
            fragment.stateNames.add(stateList.get(i).getName());
            fragment.stateCodes.add(stateList.get(i).getStateCode());
        }
        fragment.stateAdapter.notifyDataSetChanged();

        if (stateList.size() > 0) {
            fragment.fragmentView.findViewById(R.id.ll_states).setVisibility(View.VISIBLE);
        } else {
            fragment.fragmentView.findViewById(R.id.ll_states).setVisibility(View.GONE);
        }

        fragment.fragmentView.findViewById(R.id.ll_city).setVisibility(View.GONE);
        // The city selection is reset to -1 before cities for the new state are requested.
        fragment.selectedCityCode = -1;

        // The first state is selected by default; for states [CA, NY], CA's code is picked. With
        // no states, cities are requested with whatever selectedStateCode the fragment already
        // holds.
        if (stateList.size() > 0) {
            fragment.selectedStateCode = stateList.get(0).getStateCode();
            fragment.loadCities(fragment.countryIsoCode, fragment.selectedStateCode);
        } else {
            fragment.loadCities(fragment.countryIsoCode, fragment.selectedStateCode);
        }
    }
}
