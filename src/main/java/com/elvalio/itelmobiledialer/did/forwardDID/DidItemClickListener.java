/*
 * Opens DIDInfoActivity for the tapped available number. It passes the DID at that position plus
 * the fragment's flag, country id, city code and ISO code, and its selectedStateName under the key
 * countryDialingCode.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

public final class DidItemClickListener implements View.OnClickListener
{
    public final AddNewDIDFragment.DIDAvailAbleNumbersAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view)
    {
        AddNewDIDFragment.DIDAvailAbleNumbersAdapter adapter = this.adapter;
        int i = this.position;
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.fragment.getActivity(), DIDInfoActivity.class);
        intent.putExtra("did", adapter.fragment.dids.get(i));
        intent.putExtra("flag", adapter.fragment.flagResource);
        intent.putExtra("countryID", adapter.fragment.selectedCountryId);
        intent.putExtra("cityCode", adapter.fragment.selectedCityCode);
        intent.putExtra("countryISO2", adapter.fragment.countryIsoCode);
        intent.putExtra("countryDialingCode", adapter.fragment.selectedStateName);
        // Started for a result with request code 100001, so the fragment's result handling must
        // check that same code.
        adapter.fragment.startActivityForResult(intent, 100001);
    }

    public DidItemClickListener(AddNewDIDFragment.DIDAvailAbleNumbersAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }
}
