/*
 * Carries the reply to a DID availability check as read by Gson. It holds whether a number is
 * available, whether registration is needed, a status code, and free-text features, a restriction
 * message and the available DIDs. The available DIDs arrive as a single string, not as a list. The
 * field needRegistration is bound to the JSON key needsRegistration.
 */
package com.elvalio.itelmobiledialer.did.api.models;

import com.google.gson.annotations.SerializedName;

public final class checkAvailabilityOfDid {
    @SerializedName("features")
    private String features;
    @SerializedName("needsRegistration")
    private Boolean needRegistration;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("restrictionMessage")
    private String restrictionMessage;
    @SerializedName("isAvailable")
    private boolean isAvailable;
    @SerializedName("availableDIDs")
    private String availableDids;

    /**
     * Presets the three text fields to empty strings and needRegistration to FALSE. When the JSON
     * omits those keys, callers get these values instead of null. isAvailable and statusCode keep
     * their defaults of false and 0.
     */
    public checkAvailabilityOfDid() {
        needRegistration = Boolean.FALSE;
        features = "";
        restrictionMessage = "";
        availableDids = "";
    }

    public final String getAvailableDids() {
        return availableDids;
    }

    public final String getFeatures() {
        return features;
    }

    public final Boolean getNeedRegistration() {
        return needRegistration;
    }

    public final String getRestrictionMessage() {
        return restrictionMessage;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final boolean isAvailable() {
        return isAvailable;
    }

    public final void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public final void setAvailableDids(String availableDids) {
        this.availableDids = availableDids;
    }

    public final void setFeatures(String features) {
        this.features = features;
    }

    public final void setNeedRegistration(Boolean needRegistration) {
        this.needRegistration = needRegistration;
    }

    public final void setRestrictionMessage(String restrictionMessage) {
        this.restrictionMessage = restrictionMessage;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
