/*
 * Fills the fragment's country lists from a loaded country response and updates the view to match.
 * The state and city rows are hidden first. Each country is then copied into four parallel lists
 * on the fragment, and a comma-joined string of ISO values is built. An empty string means there
 * is nothing to offer, so the country picker is hidden and a toast shown. Otherwise the fragment's
 * DID list is cleared and the country and numbers adapters are refreshed.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.did.api.models.Country;

import java.util.List;

import didcallbacks.CountryCallback;

public class CountryListHandler implements CountryCallback {

    public final AddNewDIDFragment fragment;

    public CountryListHandler(AddNewDIDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountriesLoaded(List<Country> countriesList) {
        fragment.hideLoading();
        fragment.fragmentView.findViewById(R.id.ll_states).setVisibility(View.GONE);
        fragment.fragmentView.findViewById(R.id.ll_city).setVisibility(View.GONE);

        // The fragment keeps this list object itself. The four parallel lists below are appended
        // to, not cleared, so their entries line up with countriesList only if they start empty.
        // Note that countryCodes receives each ISO value and countryIsos receives each country
        // code.
        fragment.countries = countriesList;
        String str = "";
        for (int i = 0; i < countriesList.size(); i++) {
            fragment.countryNames.add(countriesList.get(i).getName());
            fragment.countryCodes.add(countriesList.get(i).getCountryIso());
            fragment.countryIsos.add(countriesList.get(i).getCountryCode());
            fragment.countryIds.add(countriesList.get(i).getCountryId());

            // For ISO values "US" and "CA", str becomes "US" and then "US,CA". It stays empty only
            // when the list is empty or holds one country whose ISO value is empty.
            if (i != 0) str = str.concat(",");
            str = str.concat(countriesList.get(i).getCountryIso());
        }

        if (TextUtils.isEmpty(str)) {
            fragment.fragmentView.findViewById(R.id.ccp).setVisibility(View.GONE);
            fragment.countrySpinner.setVisibility(View.GONE);
            Toast.makeText(fragment.getActivity(), R.string.did_not_available, Toast.LENGTH_LONG).show();
        } else {
            // Old numbers are cleared so the refreshed numbers adapter no longer shows DIDs from a
            // previous country.
            fragment.dids.clear();
            if (countriesList.size() > 0) {
                fragment.countryAdapter.notifyDataSetChanged();
                fragment.loadDidNumbersButton.setEnabled(true);
                fragment.fragmentView.findViewById(R.id.vCountry).setVisibility(View.VISIBLE);
                fragment.numbersAdapter.notifyDataSetChanged();
                fragment.loadDidNumbersButton.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getActivity()
                        .getString(R.string.failed), Toast.LENGTH_SHORT).show();
                fragment.fragmentView.findViewById(R.id.vCountry).setVisibility(View.GONE);
                fragment.loadDidNumbersButton.setVisibility(View.GONE);
                fragment.getActivity()
                        .finish();
            }
        }
    }
}
