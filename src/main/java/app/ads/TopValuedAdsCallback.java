package app.ads;

import java.util.HashMap;

import network.ResponseCallback;

/** Ad request "topValuedAds": the TOP_VALUED list. */
public class TopValuedAdsCallback implements AdApi.Request {
    public final ResponseCallback callback;

    public TopValuedAdsCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addParams(HashMap<String, String> params) {
        params.put("requestType", "topValuedAds");
    }

    @Override
    public ResponseCallback callback() {
        return callback;
    }
}
