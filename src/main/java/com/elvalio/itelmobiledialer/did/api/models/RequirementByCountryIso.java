/*
 * Holds a status code and a flag telling whether address verification is needed, read by Gson from
 * the keys statusCode and isAddressVerificationNeeded. The getter keeps the is prefix while the
 * setter drops it, so the pair is isAddressVerificationNeeded and setAddressVerificationNeeded.
 */
package com.elvalio.itelmobiledialer.did.api.models;

import com.google.gson.annotations.SerializedName;

public final class RequirementByCountryIso {
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("isAddressVerificationNeeded")
    private boolean isAddressVerificationNeeded;

    public final int getStatusCode() {
        return statusCode;
    }

    public final boolean isAddressVerificationNeeded() {
        return isAddressVerificationNeeded;
    }

    public final void setAddressVerificationNeeded(boolean isAddressVerificationNeeded) {
        this.isAddressVerificationNeeded = isAddressVerificationNeeded;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
