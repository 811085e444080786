/*
 * Wraps a city list reply: a status code plus the cities array. The constructor presets cities to
 * an empty list, so a reply without that key still yields a non-null list.
 */
package com.elvalio.itelmobiledialer.did.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CityResponse {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("cities")
    public ArrayList<City> cities;

    public CityResponse() {
        cities = new ArrayList<>();
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
