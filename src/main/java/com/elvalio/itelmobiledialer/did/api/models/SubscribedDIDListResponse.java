/*
 * Wraps the reply listing subscribed DIDs, together with a status code. The JSON key didInfo maps
 * to the field dids, which the constructor starts as an empty list.
 */
package com.elvalio.itelmobiledialer.did.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SubscribedDIDListResponse {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("didInfo")
    public ArrayList<DID> dids;

    public SubscribedDIDListResponse() {
        dids = new ArrayList<>();
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
