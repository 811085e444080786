package emoji.data;

import com.elvalio.emoji.emoji.Emojicon;

/** Food and drink emoji of the keyboard's "Food" page (Unicode code point ranges). */
public final class FoodEmojicons {
    private static final int[][] RANGES = {{0x1F345, 0x1F37F}};

    public static final Emojicon[] EMOJIS = build();

    private FoodEmojicons() {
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
