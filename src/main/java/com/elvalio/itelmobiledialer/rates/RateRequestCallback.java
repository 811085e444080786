/*
 * Fills one RecyclerView row's message, mobile and phone rate labels from the JSON array returned
 * by the rate request. Each value is followed by a space and PhoneNumberFormatter.getCurrency().
 * Unlike CountryListAdapter's callback, it does not check which country the row now shows.
 */
package com.elvalio.itelmobiledialer.rates;

import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class RateRequestCallback implements ResponseCallback {
    public final RateListActivityAlaap.CountryRateAdapter.RecyclerItemHolder holder;

    public RateRequestCallback(RateListActivityAlaap.CountryRateAdapter countryRateAdapter, RateListActivityAlaap.CountryRateAdapter.RecyclerItemHolder holder) {
        this.holder=holder;
    }

    @Override
    public void onSuccess(String response) {
        Timber.i("onSuccess: " + response);

        // An empty reply changes nothing, so the labels keep whatever text they had.
        if (response.length() != 0) {

            try {
                // Index 0 fills the message label, 1 the mobile label and 2 the phone label. If an
                // element is missing, is not an object or lacks "rate", the JSONException is
                // printed and labels set before it stay.
                JSONArray rceivedRateset = new JSONArray(response);

                String messageCalRate =  rceivedRateset.getJSONObject(0).getString("rate");
                holder.messageRate.setText(messageCalRate+" "+ PhoneNumberFormatter.getCurrency());

                String mobileCallRate =  rceivedRateset.getJSONObject(1).getString("rate");
                holder.mobileRate.setText(mobileCallRate+" "+PhoneNumberFormatter.getCurrency());

                String phoneCalRate =  rceivedRateset.getJSONObject(2).getString("rate");
                holder.phoneRate.setText(phoneCalRate+" "+PhoneNumberFormatter.getCurrency());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailed(String reason) {
        Timber.d("onFailed: " + reason);
    }
}
