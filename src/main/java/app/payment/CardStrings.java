package app.payment;

import strings.DefaultStrings;

import io.card.payment.i18n.StringKey;

public final class CardStrings {
    public static final StringTable<StringKey> strings = new StringTable<>(StringKey.class, DefaultStrings.defaults);

    /**
     * Uses the table's own fallback when the key has no entry.
     */
    public static String localize(StringKey key) {
        return strings.lookup(key, strings.fallback);
    }

    /**
     * Here the caller supplies the fallback text instead.
     */
    public static String localizeWithDefault(StringKey key, String dfl) {
        return strings.lookup(key, strings.withDefault(dfl));
    }

}
