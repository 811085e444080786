/*
 * Describes one state in a state list read by Gson: a numeric state code and a display name. The
 * JSON key stateName is bound to the field name.
 */
package com.elvalio.itelmobiledialer.did.api.models;

import com.google.gson.annotations.SerializedName;

public final class State {
    @SerializedName("stateCode")
    private int stateCode;

    @SerializedName("stateName")
    private String name;

    public final String getName() {
        return name;
    }

    public final int getStateCode() {
        return stateCode;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }
}
