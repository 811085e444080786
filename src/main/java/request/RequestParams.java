package request;

import java.util.HashMap;

import app.upload.HttpClient;

/**
 * Adds two more fields to a request's params and hands back the client that sends it.
 */
public final class RequestParams {

    private RequestParams() {
    }

    public static HttpClient addParams(HashMap<String, String> params, String key1, String value1, String key2, String value2) {
        params.put(key1, value1);
        params.put(key2, value2);
        return HttpClient.getInstance();
    }
}
