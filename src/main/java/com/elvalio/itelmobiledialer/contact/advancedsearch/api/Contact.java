/*
 * One contact entry inside an AdvanceSearchResult, filled by Gson from the contact array. All nine
 * fields are strings, including the sign-up flag, and @SerializedName fixes each JSON key. A key
 * missing from the response leaves its field null. The getters and setters only read and write the
 * fields, and toString quotes every value for logging.
 */
package com.elvalio.itelmobiledialer.contact.advancedsearch.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact {
    @Expose
    @SerializedName("actualPin")
    private String actualPin;
    @Expose
    @SerializedName("designation")
    private String designation;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Stored as whatever text the server sends, not as a boolean, so callers must compare the
     * string value.
     */
    @Expose
    @SerializedName("isSignedup")
    private String isSignedup;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("officeName")
    private String officeName;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("profileHash")
    private String profileHash;
    @Expose
    @SerializedName("profilePicture")
    private String profilePicture;

    public String getActualPin() {
        return actualPin;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmail() {
        return email;
    }

    public String getIsSignedup() {
        return isSignedup;
    }

    public String getName() {
        return name;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfileHash() {
        return profileHash;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setActualPin(String actualPin) {
        this.actualPin = actualPin;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsSignedup(String isSignedup) {
        this.isSignedup = isSignedup;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfileHash(String profileHash) {
        this.profileHash = profileHash;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    @Override
    public String toString() {
        return "Contact{" +
                "actualPin='" + actualPin + '\'' +
                ", designation='" + designation + '\'' +
                ", email='" + email + '\'' +
                ", isSignedup='" + isSignedup + '\'' +
                ", name='" + name + '\'' +
                ", officeName='" + officeName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", profileHash='" + profileHash + '\'' +
                ", profilePicture='" + profilePicture + '\'' +
                '}';
    }
}
