package app.ads;

import java.util.HashMap;

import network.ResponseCallback;

/** Ad request "adCredit": credit for the share of an ad that was watched (percent). */
public class AdCreditCallback implements AdApi.Request {
    public final String adID;
    public final String viewPercentage;
    public final ResponseCallback callback;

    public AdCreditCallback(String adID, String viewPercentage, ResponseCallback callback) {
        this.adID = adID;
        this.viewPercentage = viewPercentage;
        this.callback = callback;
    }

    @Override
    public void addParams(HashMap<String, String> params) {
        params.put("requestType", "adCredit");
        params.put("adID", adID);
        params.put("viewPercentage", viewPercentage);
    }

    @Override
    public ResponseCallback callback() {
        return callback;
    }
}
