/*
 * String and map helpers for logging tags and request parameters.
 */
package androidx.camera.camera2.internal;

import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.database.dao.MessageDao;

import java.util.HashMap;
import java.util.Objects;

import timber.log.Timber;

public final class t_2 {
    /**
     * builder keeps the appended part, and its whole text, not just appendPart, becomes the Timber
     * tag.
     */
    public static Timber.Tree b(
            StringBuilder builder,
            String appendPart) {
        builder.append(appendPart);
        return Timber.tag(builder.toString());
    }

    public static StringBuilder a(
            MessageDao dao,
            String first,
            String second,
            String third) {
        // Fails fast on a null dao, which is otherwise unused; the result is the three strings
        // joined in order.
        Objects.requireNonNull(dao);
        return new StringBuilder()
                .append(first)
                .append(second)
                .append(third);
    }

    /**
     * Like s2_2.e, but the caller supplies the password that is hashed.
     */
    public static void c(
            String phoneNumber,
            String defaultCountryIso,
            String countryIso,
            HashMap map,
            String mapKey,
            String mapKey2,
            String mapValue2) {
        // As in s2_2.e, equal keys let mapValue2 replace the encoded password.
        map.put(mapKey, PhoneNumberFormatter.encodePassword(phoneNumber, defaultCountryIso, countryIso));
        map.put(mapKey2, mapValue2);
    }
}
