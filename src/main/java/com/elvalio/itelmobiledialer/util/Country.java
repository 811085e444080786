package com.elvalio.itelmobiledialer.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country of CountryData: its English name, ISO 3166 code, calling code (without "+") and flag
 * drawable (0 when the app has no flag for it).
 */
public class Country implements Parcelable {
    public final String name;
    /** Same as name; some screens read it under this name. */
    public final String countryName;
    public final String isoCode;
    public final String code;
    /** Same as code; the sign-up screen reads it under this name. */
    public final String phoneCode;
    /** Same as code; the virtual-number sign-up reads it under this name. */
    public final String dialCode;
    public final int flagResId;

    public Country(String name, String isoCode, String code, int flagResId) {
        this.name = name;
        this.countryName = name;
        this.isoCode = isoCode;
        this.code = code;
        this.phoneCode = code;
        this.dialCode = code;
        this.flagResId = flagResId;
    }

    /** Country pickers hand the chosen country back under "KEY_COUNTRY". */
    public static final String EXTRA_KEY = "KEY_COUNTRY";

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(isoCode);
        out.writeString(code);
        out.writeInt(flagResId);
    }

    @Override
    public String toString() {
        return name;
    }
}
