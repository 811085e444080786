package http.message;

import java.util.Locale;

/**
 * Maps a status code to a human-readable reason phrase for one locale.
 */
public interface ReasonPhraseCatalog {

    /**
     * Returns the reason phrase corresponding to a status code.
     *
     * @param status the status code
     * @param locale the locale for which to select a reason phrase
     * @return the reason phrase
     */
    String getReason(int status, Locale locale);

}
