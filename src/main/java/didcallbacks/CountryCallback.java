package didcallbacks;

import com.elvalio.itelmobiledialer.did.api.models.Country;

import java.util.List;

/**
 * Countries that sell DID numbers.
 */
public interface CountryCallback {
    void onCountriesLoaded(List<Country> countries);
}
