package com.elvalio.itelmobiledialer.util;

/**
 * A country of CountryData: its English name, ISO 3166 code, calling code (without "+") and flag
 * drawable (0 when the app has no flag for it).
 */
public class Country {
    public final String name;
    /** Same as name; some screens read it under this name. */
    public final String countryName;
    public final String isoCode;
    public final String code;
    /** Same as code; the sign-up screen reads it under this name. */
    public final String phoneCode;
    public final int flagResId;

    public Country(String name, String isoCode, String code, int flagResId) {
        this.name = name;
        this.countryName = name;
        this.isoCode = isoCode;
        this.code = code;
        this.phoneCode = code;
        this.flagResId = flagResId;
    }

    @Override
    public String toString() {
        return name;
    }
}
