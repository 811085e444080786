/*
 * Describes one city in a city list read by Gson: a numeric city code and a display name. The JSON
 * key cityName is bound to the field name.
 */
package com.elvalio.itelmobiledialer.did.api.models;

import com.google.gson.annotations.SerializedName;

public final class City {
    @SerializedName("cityCode")
    private int cityCode;

    @SerializedName("cityName")
    private String name;

    public final int getCityCode() {
        return cityCode;
    }

    public final String getName() {
        return name;
    }

    public final void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
