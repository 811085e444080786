package emoji.data;

import com.elvalio.emoji.emoji.Emojicon;

/** Travel and places emoji of the keyboard's "Car" page (Unicode code point ranges). */
public final class CarEmojicons {
    private static final int[][] RANGES = {{0x1F680, 0x1F6C5}};

    public static final Emojicon[] EMOJIS = build();

    private CarEmojicons() {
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
