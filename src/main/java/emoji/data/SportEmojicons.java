package emoji.data;

import com.elvalio.emoji.emoji.Emojicon;

/** Sport and activities emoji of the keyboard's "Sport" page (Unicode code point ranges). */
public final class SportEmojicons {
    private static final int[][] RANGES = {{0x1F3BE, 0x1F3CA}, {0x1F3A0, 0x1F3BD}};

    public static final Emojicon[] EMOJIS = build();

    private SportEmojicons() {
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
