// Stand-in for Firebase Authentication's internal locale helper (firebase-auth, not served here):
// the language code for verification messages.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Locale;

public final class zzun {
    public static String zza() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}
