package callback;

import com.elvalio.itelmobiledialer.rates.RateListActivityKt;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * Answer of /api/checkRateJSON.jsp for one country: a JSON array whose entries 0, 1 and 2 hold the
 * message, mobile and land-line rate. Anything else reports the country without rates.
 */
public final class RateResponseCallback implements FutureCallback<String> {
    public final RateListActivityKt activity;
    public final String countryName;

    public RateResponseCallback(RateListActivityKt activity, String countryName) {
        this.activity = activity;
        this.countryName = countryName;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        if (e == null && result != null && result.length() != 0) {
            try {
                JSONArray rates = new JSONArray(result);
                String currency = " " + PhoneNumberFormatter.getCurrency();
                String smsRate = rates.getJSONObject(0).getString("rate") + currency;
                String mobileRate = rates.getJSONObject(1).getString("rate") + currency;
                String landPhoneRate = rates.getJSONObject(2).getString("rate") + currency;
                activity.onRatesReceived(true, countryName, landPhoneRate, mobileRate, smsRate);
                return;
            } catch (Exception parseError) {
                Timber.e(parseError);
            }
        } else if (e != null) {
            Timber.e(e);
        }
        activity.onRatesReceived(false, countryName, "", "", "");
    }
}
