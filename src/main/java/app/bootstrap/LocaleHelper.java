/*
 * Applies the language saved under the "language" preference to the process-wide default locale
 * and to the context's resource configuration. With no saved value it maps the device's current
 * language to one of the four supported positions and falls back to English. It then looks up the
 * language and country codes in LanguageMaps and builds the locale from the pair.
 */
package app.bootstrap;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

import timber.log.Timber;

import app.account2.PrefsStore;

public class LocaleHelper {
    public static void applySavedLocale(Context context) {
        int selectedLanguagePositionValue = PrefsStore.getInt("language", -1);
        Timber.i("initialize selectedLanguagePositionValue " + selectedLanguagePositionValue);
        // -1 is the default PrefsStore returns when nothing is saved, so the position is derived
        // here: a device in "de" gives 2, and a device in "it" falls to 0.
        if (selectedLanguagePositionValue == -1) {
            Locale current = context.getResources().getConfiguration().locale;
            Timber.i("current locale " + current.getLanguage());
            if (!current.getLanguage().equals("en")) {
                if (current.getLanguage().equals("fr")) {
                    selectedLanguagePositionValue = 1;
                } else if (current.getLanguage().equals("de")) {
                    selectedLanguagePositionValue = 2;
                } else if (current.getLanguage().equals("es")) {
                    selectedLanguagePositionValue = 3;
                } else {
                    selectedLanguagePositionValue = 0;
                }
            } else {
                selectedLanguagePositionValue = 0;
            }
            Timber.i(" selectedLanguagePositionValue " + selectedLanguagePositionValue);
        }
        Timber.i(selectedLanguagePositionValue + "");
        Timber.i("selectedLanguagePositionValue " + selectedLanguagePositionValue);
        if (selectedLanguagePositionValue != -1) {
            String languageToLoad = "en";
            // A position with no entry, such as a saved 7, keeps the en/US defaults instead of
            // passing a null code to Locale.
            if (LanguageMaps.languageCodes.containsKey(selectedLanguagePositionValue)) {
                languageToLoad = LanguageMaps.languageCodes.get(selectedLanguagePositionValue);
            }
            String countryISO = "US";
            if (LanguageMaps.countryCodes.containsKey(selectedLanguagePositionValue)) {
                countryISO = LanguageMaps.countryCodes.get(selectedLanguagePositionValue);
            }
            Timber.i(languageToLoad);
            Timber.i("languageToLoad " + languageToLoad);
            Timber.i("countryISO " + countryISO);
            Locale locale = new Locale(languageToLoad, countryISO);
            // Both the default locale and the resources are updated. Formatting that relies on
            // Locale.getDefault() and strings loaded through this context's resources then follow
            // the same chosen language.
            Locale.setDefault(locale);
            Resources res = context.getResources();
            Configuration config = res.getConfiguration();
            DisplayMetrics dm = res.getDisplayMetrics();
            config.setLocale(locale);
            res.updateConfiguration(config, dm);
        }
    }
}
