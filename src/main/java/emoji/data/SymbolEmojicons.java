package emoji.data;

import com.elvalio.emoji.emoji.Emojicon;

/** Symbols emoji of the keyboard's "Symbol" page (Unicode code point ranges). */
public final class SymbolEmojicons {
    private static final int[][] RANGES = {{0x1F493, 0x1F49F}, {0x2764, 0x2764}, {0x1F51F, 0x1F52B}};

    public static final Emojicon[] EMOJIS = build();

    private SymbolEmojicons() {
    }

    private static Emojicon[] build() {
        int count = 0;
        for (int[] range : RANGES) {
            count += range[1] - range[0] + 1;
        }
        Emojicon[] emojis = new Emojicon[count];
        int i = 0;
        for (int[] range : RANGES) {
            for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
                emojis[i++] = Emojicon.fromCodePoint(codePoint);
            }
        }
        return emojis;
    }
}
