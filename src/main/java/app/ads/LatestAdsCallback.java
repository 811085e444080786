package app.ads;

import java.util.HashMap;

import network.ResponseCallback;

/** Ad request "latestAds": the LATEST list. */
public class LatestAdsCallback implements AdApi.Request {
    public final ResponseCallback callback;

    public LatestAdsCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addParams(HashMap<String, String> params) {
        params.put("requestType", "latestAds");
    }

    @Override
    public ResponseCallback callback() {
        return callback;
    }
}
