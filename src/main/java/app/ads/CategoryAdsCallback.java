package app.ads;

import java.util.HashMap;

import network.ResponseCallback;

/** Ad request "categoryAds": the CATEGORY_WISE list of one category. */
public class CategoryAdsCallback implements AdApi.Request {
    public final String categoryID;
    public final ResponseCallback callback;

    public CategoryAdsCallback(String categoryID, ResponseCallback callback) {
        this.categoryID = categoryID;
        this.callback = callback;
    }

    @Override
    public void addParams(HashMap<String, String> params) {
        params.put("requestType", "categoryAds");
        params.put("categoryID", categoryID);
    }

    @Override
    public ResponseCallback callback() {
        return callback;
    }
}
