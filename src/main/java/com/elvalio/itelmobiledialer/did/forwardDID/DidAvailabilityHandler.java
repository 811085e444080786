/*
 * Handles the availability reply for one template DID picked by DidListHandler. When the number is
 * available, the template gets the verification flag, service type and restriction text from the
 * reply. Then either each comma-separated number in the reply becomes its own DID copied from the
 * template, or the template itself is added. New entries go into the fragment's shared dids list,
 * and the numbers adapter is refreshed if one exists. An unavailable reply only shows the empty
 * state when that list is still empty.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.did.api.models.DID;
import com.elvalio.itelmobiledialer.did.api.models.checkAvailabilityOfDid;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

import didcallbacks.AvailabilityCallback;

public class DidAvailabilityHandler implements AvailabilityCallback {

    public final AddNewDIDFragment fragment;
    public final DID did;


    public DidAvailabilityHandler(AddNewDIDFragment fragment, DID did) {
        this.fragment = fragment;
        this.did = did;
    }

    @Override
    public void onAvailabilityChecked(checkAvailabilityOfDid response) {
        int i = AddNewDIDFragment.initial_value;
        fragment.hideLoading();

        if (response.isAvailable()) {
            did.setNeedVerification(response.getNeedRegistration());
            did.setDidServiceType(response.getFeatures());
            String restrictionText;
            // From Android N the flags overload of Html.fromHtml is used, since older versions
            // only have the single-argument form. Calling toString drops the markup, so the
            // restriction message is stored as plain text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                restrictionText = Html.fromHtml(response.getRestrictionMessage(), 63)
                        .toString();
            } else {
                restrictionText = Html.fromHtml(response.getRestrictionMessage())
                        .toString();
            }
            did.setRestrictionMsg(restrictionText);

            String availableDids = response.getAvailableDids();
            // For "5551,5552" the split gives two entries, so two DIDs are added, one per number,
            // each sharing the template's rates, owner and flags. An empty string adds the
            // template itself instead.
            if (availableDids.length() > 0) {
                String[] arr = availableDids.split(",");
                List<String> list = Arrays.asList(arr);
                int j = 0;
                while (true) {
                    if (j < list.size()) {
                        // each available number gets a copy of the template DID
                        DID tempDid = new DID();
                        tempDid.setSetupCost(did.getSetupCost());
                        tempDid.setMonthlyRate(did.getMonthlyRate());
                        tempDid.setRate(did.getRate());
                        tempDid.setYearlyRate(did.getYearlyRate());
                        tempDid.setDidID(did.getDidID());
                        tempDid.setDidOwner(did.getDidOwner());
                        tempDid.setQuarterlyRate(did.getQuarterlyRate());
                        tempDid.setNeedVerification(did.getNeedVerification());
                        tempDid.setDidServiceType(did.getDidServiceType());
                        tempDid.setRestrictionMsg(did.getRestrictionMsg());
                        tempDid.setDidNumber(list.get(j));
                        Timber.i("available did :" + list.get(j));
                        fragment.dids.add(tempDid);
                        j++;
                    } else {
                        break;
                    }
                }
            } else {
                fragment.dids.add(did);
            }

            // numbersAdapter may not be set yet when this reply is handled, so it is refreshed
            // only if present.
            if (fragment.numbersAdapter != null) {
                fragment.numbersAdapter.notifyDataSetChanged();
            }
        } else if (fragment.dids.size() == 0) {
            fragment.emptyBox.setVisibility(View.VISIBLE);
            fragment.numbersListView.setVisibility(View.GONE);
            Toast.makeText(fragment.getActivity(), R.string.noDidIsAvailableForPurchase, Toast.LENGTH_LONG).show();
        }
    }
}
