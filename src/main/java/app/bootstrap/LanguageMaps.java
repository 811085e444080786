/*
 * Static lookup tables that turn a language position from 0 to 3 into a language code and a
 * country code, plus the list of names offered to the user. The static block fills both maps once,
 * when the class loads. getLanguageNames puts "Device Language" ahead of the four names, so each
 * name sits one index above its key in the maps.
 */
package app.bootstrap;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

public class LanguageMaps {
    /**
     * Uses the same position keys as languageCodes, and LocaleHelper reads both maps with one
     * position.
     */
    public static final HashMap<Integer, String> countryCodes = new HashMap<>(2);
    public static final HashMap<Integer, String> languageCodes = new HashMap<>(2);
    public static MutableLiveData<String> languageLiveData = new MutableLiveData<>();

    static {
        // Display names by language position; built but not kept
        HashMap<Integer, String> languageNames = new HashMap<>(2);
        languageNames.put(Integer.valueOf(0), "English");
        languageNames.put(Integer.valueOf(1), "French");
        languageNames.put(Integer.valueOf(2), "German");
        languageNames.put(Integer.valueOf(3), "Spanish");
        languageCodes.put(Integer.valueOf(0), "en");
        languageCodes.put(Integer.valueOf(1), "fr");
        languageCodes.put(Integer.valueOf(2), "de");
        languageCodes.put(Integer.valueOf(3), "es");
        countryCodes.put(Integer.valueOf(0), "US");
        countryCodes.put(Integer.valueOf(1), "FR");
        countryCodes.put(Integer.valueOf(2), "DE");
        countryCodes.put(Integer.valueOf(3), "ES");
    }

    public static String[] getLanguageNames() {
        return new String[]{"Device Language", "English", "French", "German", "Spanish"};
    }
}
