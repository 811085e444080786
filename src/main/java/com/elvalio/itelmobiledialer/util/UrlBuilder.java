package com.elvalio.itelmobiledialer.util;

import android.net.Uri;

import java.util.Map;

/**
 * A url with the parameters appended as its query, each value url-encoded.
 */
public class UrlBuilder {
    public final String url;

    public UrlBuilder(String baseUrl, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        this.url = builder.build().toString();
    }
}
