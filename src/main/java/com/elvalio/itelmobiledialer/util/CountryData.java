package com.elvalio.itelmobiledialer.util;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

/**
 * Every country with a calling code, sorted by name, and the same list looked up by calling
 * code, ISO code (either case) and name. Built from the platform's ISO country list and
 * libphonenumber's calling codes; flags are the drawables named flag_<iso> when the app has them.
 */
public final class CountryData {
    public static final ArrayList<Country> countries = new ArrayList<>();
    public static final ArrayList<String> countryNames = new ArrayList<>();
    public static final HashMap<String, Country> countriesByCode = new HashMap<>();
    public static final HashMap<String, Country> countriesByIso = new HashMap<>();
    public static final HashMap<String, Country> countriesByName = new HashMap<>();
    /** By ISO code, as the sign-up screen looks countries up. */
    public static final HashMap<String, Country> countryMap = countriesByIso;

    static {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Context context = null;
        try {
            context = AppContext.getInstance().context;
        } catch (Exception ignored) {
            // no context yet: no flags
        }
        for (String iso : Locale.getISOCountries()) {
            int callingCode = util.getCountryCodeForRegion(iso);
            if (callingCode == 0) {
                continue;
            }
            String name = new Locale("", iso).getDisplayCountry(Locale.ENGLISH);
            int flag = context == null ? 0
                    : context.getResources().getIdentifier("flag_" + iso.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            countries.add(new Country(name, iso, String.valueOf(callingCode), flag));
        }
        Collections.sort(countries, (a, b) -> a.name.compareToIgnoreCase(b.name));
        for (Country country : countries) {
            countryNames.add(country.name);
            countriesByIso.put(country.isoCode, country);
            countriesByIso.put(country.isoCode.toLowerCase(Locale.ROOT), country);
            countriesByName.put(country.name, country);
            // Several countries share a code (1, 7, 44, ...); the first by name keeps it.
            if (!countriesByCode.containsKey(country.code)) {
                countriesByCode.put(country.code, country);
            }
            // The DID screens look countries up here by the ISO code of a number's region.
            countriesByCode.put(country.isoCode, country);
        }
    }

    private CountryData() {
    }
}
