package emoji.data;

import com.elvalio.emoji.emoji.Emojicon;

/** Flag emoji of the keyboard's flag page: each a pair of regional indicator letters of a country code. */
public final class FlagEmojicons {
    private static final String[] COUNTRIES = {"BD", "IN", "US", "GB", "CA", "AU", "DE", "FR", "IT", "ES", "JP", "KR", "CN", "BR", "MX", "RU", "TR", "SA", "AE", "PK", "MY", "SG", "ID", "NL", "SE", "NO", "DK", "FI", "IE", "NZ", "ZA", "EG", "NG", "AR", "PT", "BE", "CH", "AT", "PL", "TH"};

    public static final Emojicon[] EMOJIS = build();

    private FlagEmojicons() {
    }

    private static Emojicon[] build() {
        Emojicon[] emojis = new Emojicon[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            String code = COUNTRIES[i];
            StringBuilder flag = new StringBuilder();
            for (int j = 0; j < code.length(); j++) {
                flag.appendCodePoint(0x1F1E6 + (code.charAt(j) - 'A'));
            }
            emojis[i] = Emojicon.fromString(flag.toString());
        }
        return emojis;
    }
}
