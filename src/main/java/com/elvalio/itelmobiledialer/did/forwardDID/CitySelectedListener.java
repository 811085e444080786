package com.elvalio.itelmobiledialer.did.forwardDID;

import android.view.View;
import android.widget.AdapterView;

/**
 * On a city pick, keeps its code for the next number search and clears the numbers found for the
 * previous city. The numbers are loaded only when the user taps the load button.
 */
public class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    public final AddNewDIDFragment fragment;

    public CitySelectedListener(AddNewDIDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position < 0 || position >= fragment.cityCodes.size()) {
            return;
        }
        int code = fragment.cityCodes.get(position);
        if (code != fragment.selectedCityCode) {
            AddNewDIDFragment.clearDidList(fragment);
        }
        fragment.selectedCityCode = code;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
