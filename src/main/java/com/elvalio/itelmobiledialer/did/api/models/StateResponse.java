/*
 * Wraps a state list reply: a status code plus the states array. The constructor presets states to
 * an empty list, so a reply lacking that key still gives a non-null list.
 */
package com.elvalio.itelmobiledialer.did.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class StateResponse {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("states")
    public ArrayList<State> states;

    public StateResponse() {
        states = new ArrayList<>();
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
