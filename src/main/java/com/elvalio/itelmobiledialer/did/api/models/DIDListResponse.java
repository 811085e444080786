/*
 * Wraps a reply listing DIDs under the JSON key dids, along with a status code. The constructor
 * starts the list empty, so a reply without that key still gives a non-null list.
 */
package com.elvalio.itelmobiledialer.did.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DIDListResponse {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("dids")
    public ArrayList<DID> dids;

    public DIDListResponse() {
        dids = new ArrayList<>();
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
