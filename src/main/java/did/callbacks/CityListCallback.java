/*
 * Turns the response of a DID city-list request into calls on a CityListListener. A success body
 * is parsed with Gson into CityResponse, and its cities are passed to onCityListLoaded. A failed
 * request forwards the raw response text to onCityListFailed. Any exception while parsing or
 * delivering forwards the exception's text instead.
 */
package did.callbacks;

import com.elvalio.itelmobiledialer.did.api.models.CityResponse;
import com.elvalio.itelmobiledialer.voicemail.GsonSingleton;

import java.util.List;

import network.ResponseCallback;
import didcallbacks.CityListListener;
import timber.log.Timber;

/**
 * The listener gets the cities, or a failure on which it hides its loading view.
 */
public final class CityListCallback implements ResponseCallback {
    public final CityListListener view;

    public CityListCallback(CityListListener cityListListener) {
        this.view = cityListListener;
    }

    @Override
    public void onFailed(String response) {
        CityListListener cityListListener = this.view;
        // On failure only the loading indicator is hidden.
        Timber.Forest.d("getDIDCityList onFailed " + response);
        cityListListener.onCityListFailed(response);
    }

    @Override
    public void onSuccess(String s) {
        Timber.Forest.d("getDIDCityList onSuccess " + s);
        try {
            // A body without cities gives a null list. list.size() then throws, and the catch
            // below reports that as a failure.
            List list = GsonSingleton.getInstance().getObject(s, CityResponse.class).cities;
            Timber.Forest.i("cityItemList.size() " + Integer.valueOf(list.size()));
            this.view.onCityListLoaded(list);
        } catch (Exception e) {
            if (e.getLocalizedMessage() != null) {
                Timber.e(e.getLocalizedMessage());
            } else {
                Timber.e("No error message found");
            }
            CityListListener cityListListener = this.view;
            e.toString();
            // If onCityListLoaded itself throws, the listener gets onCityListFailed after the load
            // call.
            cityListListener.onCityListFailed(e.toString());
        }
    }
}
