/*
 * Describes one country in a country list reply read by Gson: its country code as a string, a
 * numeric ID, the ISO2 code, a display name and whether it has states. Three JSON keys differ from
 * the field names (countryID, countryISO2 and countryName), and the SerializedName bindings carry
 * that mapping.
 */
package com.elvalio.itelmobiledialer.did.api.models;

import com.google.gson.annotations.SerializedName;

public final class Country {
    @SerializedName("countryCode")
    private String countryCode;

    /**
     * A boxed Integer, so an absent countryID leaves it null rather than 0; callers unboxing it
     * must handle null.
     */
    @SerializedName("countryID")
    private Integer countryId;

    @SerializedName("countryISO2")
    private String countryIso;

    @SerializedName("countryName")
    private String name;

    @SerializedName("hasStates")
    private boolean hasStates;

    public final String getCountryCode() {
        return countryCode;
    }

    public final Integer getCountryId() {
        return countryId;
    }

    public final String getCountryIso() {
        return countryIso;
    }

    public final boolean getHasStates() {
        return hasStates;
    }

    public final String getName() {
        return name;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public final void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public final void setHasStates(boolean hasStates) {
        this.hasStates = hasStates;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
