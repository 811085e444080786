/*
 * Maps a spinner position to a country name and its ISO code, storing the name in activity.zipCode
 * and the code in activity.cardExpiration.
 */
package app.creditcard;

import android.view.View;
import android.widget.AdapterView;

import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;
import com.elvalio.itelmobiledialer.util.Country;
import com.elvalio.itelmobiledialer.util.CountryData;

import timber.log.Timber;

/**
 * Listener for the country spinner that stores the selected country and its ISO code
 *
 */
public class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final CreditCardActivity activity;

    public CountrySpinnerListener(CreditCardActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Spinner positions must line up with CountryData.countryNames, and every listed name must
        // be a key of countriesByName, or reading isoCode fails on null.
        activity.zipCode = CountryData.countryNames.get(position);
        Timber.i("mCountry " + activity.zipCode);
        Country country = CountryData.countriesByName.get(activity.zipCode);
        activity.cardExpiration = country.isoCode;
        Timber.i("mCountryISO " + activity.cardExpiration);
    }


    /**
     * A cleared selection leaves the last stored name and code in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        return;
    }
}
