/*
 * Wraps a country list reply: a status code plus the countries array. The constructor presets
 * countries to an empty list, so a reply lacking that key still gives a non-null list.
 */
package com.elvalio.itelmobiledialer.did.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CountryResponse {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("countries")
    public ArrayList<Country> countries;

    public CountryResponse() {
        countries = new ArrayList<>();
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
