package app.ads;

import java.util.HashMap;

import network.ResponseCallback;

/** Ad request "adFile": the adURL of one ad's video. */
public class AdFileCallback implements AdApi.Request {
    public final String adID;
    public final ResponseCallback callback;

    public AdFileCallback(String adID, ResponseCallback callback) {
        this.adID = adID;
        this.callback = callback;
    }

    @Override
    public void addParams(HashMap<String, String> params) {
        params.put("requestType", "adFile");
        params.put("adID", adID);
    }

    @Override
    public ResponseCallback callback() {
        return callback;
    }
}
