package api;

import app.upload.HttpClient;

import java.util.HashMap;

import network.ResponseCallback;

/**
 * Call rates from the billing server: the rate details of one country come as text lines
 * separated by "</br>" (RateDetailsCallback splits them).
 */
public final class RatesApi {
    private static RatesApi instance;

    public static synchronized RatesApi getInstance() {
        if (instance == null) {
            instance = new RatesApi();
        }
        return instance;
    }

    /** params holds "country". */
    public void getRateDetails(HashMap<String, String> params, ResponseCallback callback) {
        HttpClient.getInstance().sendRequest("/api/checkRate.jsp", params, callback, false);
    }
}
