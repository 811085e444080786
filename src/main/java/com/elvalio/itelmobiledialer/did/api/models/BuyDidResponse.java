/*
 * Holds the reply to a DID purchase request as Gson reads it from JSON: a boolean success flag, a
 * numeric status code and a text message, each bound by its SerializedName key. A key missing from
 * the JSON leaves its Java default of false, 0 or null.
 */
package com.elvalio.itelmobiledialer.did.api.models;

import com.google.gson.annotations.SerializedName;

public final class BuyDidResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    public final boolean getStatus() {
        return status;
    }

    public final void setStatus(boolean status) {
        this.status = status;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
