/*
 * Two ways to look up card.io UI strings. localize goes through the shared I18nManager built over
 * every card.io locale. localizeWithDefault uses the library's static LocalizedStrings and passes
 * dfl through as the fallback.
 */
package app.payment;

import io.card.payment.i18n.I18nManager;
import io.card.payment.i18n.LocalizedStrings;
import io.card.payment.i18n.StringKey;
import io.card.payment.i18n.locales.LocalizedStringsList;

/** card.io's LocalizedStrings: the table is the library's I18nManager over its own locales. */
public final class CardStrings {
    public static final I18nManager<StringKey> strings = new I18nManager<>(StringKey.class, LocalizedStringsList.ALL_LOCALES);

    public static String localize(StringKey key) {
        return strings.getString(key);
    }

    public static String localizeWithDefault(StringKey key, String dfl) {
        return LocalizedStrings.getString(key, dfl);
    }

}
