/*
 * When a state is picked, clears the DID list, shows loading, and stores the stateCodes entry at
 * the same position. It then resets the city to -1, meaning none, and asks the fragment to load
 * that state's cities.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.view.View;
import android.widget.AdapterView;

public class StateSelectedListener implements AdapterView.OnItemSelectedListener
{
    public final AddNewDIDFragment fragment;

    public StateSelectedListener(AddNewDIDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        AddNewDIDFragment.clearDidList(fragment);
        AddNewDIDFragment.showLoading(fragment);

        fragment.selectedStateCode = fragment.stateCodes.get(i);
        // Reset so a city chosen under the old state is not sent with the new one.
        fragment.selectedCityCode = -1;

        fragment.loadCities(fragment.countryIsoCode, fragment.selectedStateCode);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
