package did.callbacks;

import com.elvalio.itelmobiledialer.did.api.models.CityResponse;
import com.elvalio.itelmobiledialer.voicemail.GsonSingleton;

import java.util.List;

import network.ResponseCallback;
import didcallbacks.CityListListener;
import timber.log.Timber;

/**
 * The listener must be a CityListHandler. The casts below throw ClassCastException for any other
 * implementation.
 */
public final class CityListCallback implements ResponseCallback {
    public final CityListListener view;

    public CityListCallback(CityListListener cityListListener) {
        this.view = cityListListener;
    }

    @Override
    public void onFailed(String response) {
        CityListListener cityListListener = this.view;
        // On failure only the loading indicator is hidden. No error text reaches the handler.
        Timber.Forest.d("getDIDCityList onFailed " + response);
        ((CityListHandler) cityListListener).outer.hideLoading();
    }

    @Override
    public void onSuccess(String s) {
        Timber.Forest.d("getDIDCityList onSuccess " + s);
        try {
            List list = ((CityResponse) GsonSingleton.getInstance().getObject(s, CityResponse.class)).cities;
            Timber.Forest.i("cityItemList.size() " + Integer.valueOf(list.size()));
            ((CityListHandler) this.view).onCitiesLoaded(list);
        } catch (Exception e) {
            if (e.getLocalizedMessage() != null) {
                Timber.e(e.getLocalizedMessage());
            } else {
                Timber.e("No error message found");
            }
            // A parse error is handled like a server failure: it is logged and the loading
            // indicator is hidden.
            CityListListener cityListListener = this.view;
            e.toString();
            ((CityListHandler) cityListListener).outer.hideLoading();
        }
    }
}
