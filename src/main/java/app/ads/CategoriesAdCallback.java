package app.ads;

import java.util.HashMap;

import network.ResponseCallback;

/** Ad request "categories": the CATEGORIES list. */
public class CategoriesAdCallback implements AdApi.Request {
    public final ResponseCallback callback;

    public CategoriesAdCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addParams(HashMap<String, String> params) {
        params.put("requestType", "categories");
    }

    @Override
    public ResponseCallback callback() {
        return callback;
    }
}
