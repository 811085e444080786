package didcallbacks;

import com.elvalio.itelmobiledialer.did.api.models.City;

import java.util.List;

/**
 * Cities of a country and state for buying a DID.
 */
public interface CityListListener {
    void onCityListLoaded(List<City> cities);

    /** The list could not be had; the screen stops its loading view. */
    default void onCityListFailed(String reason) {
    }
}
