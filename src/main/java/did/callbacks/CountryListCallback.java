/*
 * Delivers the response of a DID country-list request to a CountryListHandler. A success body is
 * parsed with Gson into CountryResponse, and its countries go to onCountriesLoaded. A failed
 * request, or any exception while parsing or delivering, only hides the fragment's loading view.
 * The failure text is never passed on. The stored callback is cast to CountryListHandler in every
 * path.
 */
package did.callbacks;

import com.elvalio.itelmobiledialer.did.api.models.CountryResponse;
import com.elvalio.itelmobiledialer.did.forwardDID.CountryListHandler;
import com.elvalio.itelmobiledialer.voicemail.GsonSingleton;

import java.util.List;

import network.ResponseCallback;
import didcallbacks.CountryCallback;
import timber.log.Timber;

public final class CountryListCallback implements ResponseCallback {
    public final CountryCallback view;

    public CountryListCallback(CountryCallback countryListListener) {
        this.view = countryListListener;
    }

    @Override
    public void onFailed(String response) {
        CountryCallback countryListener = this.view;
        Timber.Forest.d("getDIDCountryList onFailed " + response);
        ((CountryListHandler) countryListener).fragment.hideLoading();
    }

    @Override
    public void onSuccess(String s) {
        Timber.Forest.d("getDIDCountryList onSuccess " + s);
        try {
            // A body without countries gives a null list, so size() throws and the catch hides the
            // loading view.
            List list = GsonSingleton.getInstance().getObject(s, CountryResponse.class).countries;
            Timber.Forest.i("countryItemList.size() " + Integer.valueOf(list.size()));
            ((CountryListHandler) this.view).onCountriesLoaded(list);
        } catch (Exception e) {
            if (e.getLocalizedMessage() != null) {
                Timber.e(e.getLocalizedMessage());
            } else {
                Timber.e("No error message found");
            }
            CountryCallback countryListener = this.view;
            e.toString();
            ((CountryListHandler) countryListener).fragment.hideLoading();
        }
    }
}
