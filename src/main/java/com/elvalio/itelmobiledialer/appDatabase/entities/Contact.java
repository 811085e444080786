/*
 * Holds one contact's data, which can be filled in three ways: by Gson through the SerializedName
 * keys, by the Builder, or from a Parcel. All three write the same public fields, but each uses
 * different defaults. sanity() normalizes a contact in place: it copies processedNumber into
 * number, blanks text fields that hold the literal word null, and in PBX mode makes
 * processedNumber the identity keys. The Parcel constructor and writeToParcel share one fixed
 * field order, and the two must be kept in step.
 */
package com.elvalio.itelmobiledialer.appDatabase.entities;

import app.settings.AccountConfig;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.elvalio.itelmobiledialer.Config.DialerType;

public class Contact implements Parcelable {

    /**
     * number starts empty, and sanity() overwrites it with processedNumber, so after that call
     * both fields hold the same value.
     */
    public String number = "";
    @SerializedName("name")
    public String name;
    public String lookupKey = "";
    public String contactId = "";
    public String photoUri = null;
    /**
     * The JSON key for processedNumber is actualPin; fields with no annotation, such as number and
     * lookupKey, use their own field names as keys under Gson's default naming.
     */
    @SerializedName("actualPin")
    public String processedNumber = "";
    public boolean isFavorite = false;
    @SerializedName("publicKey")
    public String publicKey;
    @SerializedName("seed")
    public String seed;
    @SerializedName("designation")
    public String designation = null;
    @SerializedName("officeName")
    public String officeName = null;
    @SerializedName("isDeleted")
    public boolean isDeleted = false;
    @SerializedName("isSignedUp")
    public boolean isSignedUp = true;
    @SerializedName("profilePicture")
    public String profilePicture;
    @SerializedName("profilePictureHash")
    public String profileHash;
    @SerializedName("Email")
    public String email;
    @SerializedName("phone_number")
    public String phoneNumber;
    public String sortOrder;

    public Contact() {
    }

    /**
     * Copies every Builder field except publicKey and seed, which the Builder lacks, so both stay
     * null on built contacts; lookupKey and contactId become null rather than empty when never
     * set.
     */
    private Contact(Builder builder) {
        number = builder.number;
        name = builder.name;
        lookupKey = builder.lookupKey;
        contactId = builder.contactId;
        photoUri = builder.photoUri;
        processedNumber = builder.precessedNumber;
        isFavorite = builder.isFavorite;
        designation = builder.designation;
        officeName = builder.officeName;
        isDeleted = builder.isDeleted;
        isSignedUp = builder.isSignedUp;
        profilePicture = builder.profilePicture;
        profileHash = builder.profileHash;
        email = builder.email;
        phoneNumber = builder.phoneNumber;
        sortOrder=builder.sortOrder;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, and the three booleans come
     * back as bytes where any nonzero byte means true. Adding, removing or reordering a field in
     * one method without the other shifts every later read.
     */
    public Contact(Parcel in) {
        number = in.readString();
        name = in.readString();
        lookupKey = in.readString();
        contactId = in.readString();
        photoUri = in.readString();
        processedNumber = in.readString();
        isFavorite = in.readByte() != 0;
        publicKey = in.readString();
        seed = in.readString();
        designation = in.readString();
        officeName = in.readString();
        isDeleted = in.readByte() != 0;
        isSignedUp = in.readByte() != 0;
        profilePicture = in.readString();
        profileHash = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        sortOrder=in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild contacts from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each of the six optional text fields is blanked only when it holds the literal text null; a
     * real null is left alone. For example, designation "null" becomes "", while a designation of
     * null stays null.
     */
    public void sanity() {
        number = processedNumber;
        if ("null".equals(designation)) designation = "";
        if ("null".equals(officeName)) officeName = "";
        if ("null".equals(profilePicture)) profilePicture = "";
        if ("null".equals(profileHash)) profileHash = "";
        if ("null".equals(phoneNumber)) phoneNumber = "";
        if ("null".equals(email)) email = "";
        // PBX contacts are keyed by their processed number
        if(AccountConfig.dialerType == DialerType.Pbx){
            // The chained assignment gives contactId the value of processedNumber first, and then
            // gives lookupKey that same value.
            lookupKey = contactId = processedNumber;
        }
        // TextUtils.isEmpty is true for both null and "", so name is never null after this call.
        if(TextUtils.isEmpty(name)) name="";
    }

    /**
     * Leaves publicKey and seed out of the text; every other field appears.
     */
    @Override
    public String toString() {
        return "Contact{" +
                ", number='" + number + '\'' +
                ", name='" + name + '\'' +
                ", lookupKey='" + lookupKey + '\'' +
                ", contactId='" + contactId + '\'' +
                ", photoUri='" + photoUri + '\'' +
                ", processedNumber='" + processedNumber + '\'' +
                ", isFavorite=" + isFavorite +
                ", designation='" + designation + '\'' +
                ", officeName='" + officeName + '\'' +
                ", isDeleted=" + isDeleted +
                ", isSignedUp=" + isSignedUp +
                ", profilePicture='" + profilePicture + '\'' +
                ", profileHash='" + profileHash + '\'' +
                ", email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", sortOrder='" + sortOrder + '\'' +
                '}';
    }

    /**
     * Defaults differ from Contact's own: number and name start as "", every other string starts
     * null, and isDeleted and isSignedUp start false.
     */
    public static class Builder {
        private String number = "";
        private String name = "";
        private String lookupKey;
        private String contactId;
        private String photoUri = null;
        public boolean isFavorite = false;
        private String precessedNumber;
        private String designation;
        private String officeName;
        private boolean isDeleted;
        private boolean isSignedUp;
        private String profilePicture;
        private String profileHash;
        private String email;
        private String phoneNumber;
        private String sortOrder;

        private Builder() {
        }

        /**
         * The set-prefixed and with-prefixed methods write the same fields in pairs (setNumber and
         * withNumber both set number), so whichever is called last wins.
         */
        public Builder setContact_id(String val) {
            contactId = val;
            return this;
        }

        public Builder setFavorite(boolean val) {
            isFavorite = val;
            return this;
        }

        public Builder setLookUpKey(String val) {
            lookupKey = val;
            return this;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setNumber(String val) {
            number = val;
            return this;
        }

        public Builder setPhoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder setPhotoUri(String val) {
            photoUri = val;
            return this;
        }

        /**
         * Fills the builder field that build() copies into processedNumber.
         */
        public Builder setProcessedNumber(String val) {
            precessedNumber = val;
            return this;
        }

        public Builder withNumber(String val) {
            number = val;
            return this;
        }

        public Builder withName(String val) {
            name = val;
            return this;
        }

        public Builder withLookupKey(String val) {
            lookupKey = val;
            return this;
        }

        public Builder withContactId(String val) {
            contactId = val;
            return this;
        }

        public Builder withPhotoUri(String val) {
            photoUri = val;
            return this;
        }

        public Builder withIsFavorite(boolean val) {
            isFavorite = val;
            return this;
        }

        public Builder withPrecessedNumber(String val) {
            precessedNumber = val;
            return this;
        }

        public Builder withDesignation(String val) {
            designation = val;
            return this;
        }

        public Builder withOfficeName(String val) {
            officeName = val;
            return this;
        }

        public Builder withIsDeleted(boolean val) {
            isDeleted = val;
            return this;
        }

        public Builder withIsSignedUp(boolean val) {
            isSignedUp = val;
            return this;
        }

        public Builder withProfilePicture(String val) {
            profilePicture = val;
            return this;
        }

        public Builder withProfileHash(String val) {
            profileHash = val;
            return this;
        }

        public Builder withEmail(String val) {
            email = val;
            return this;
        }

        public Builder withPhoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder withSortOrder(String val){
            sortOrder=val;
            return this;
        }

        /**
         * Each call makes a new Contact from the builder's current values, so one builder can
         * produce several contacts.
         */
        public Contact build() {
            return new Contact(this);
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eighteen values in the order the Parcel constructor reads them, with each boolean
     * written as a 1 or 0 byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(name);
        dest.writeString(lookupKey);
        dest.writeString(contactId);
        dest.writeString(photoUri);
        dest.writeString(processedNumber);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeString(publicKey);
        dest.writeString(seed);
        dest.writeString(designation);
        dest.writeString(officeName);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeByte((byte) (isSignedUp ? 1 : 0));
        dest.writeString(profilePicture);
        dest.writeString(profileHash);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(sortOrder);
    }
}
