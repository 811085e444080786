package emoji.data;

import com.elvalio.emoji.emoji.Emojicon;

/** Objects emoji of the keyboard's "Electronic" page (Unicode code point ranges). */
public final class ElectronicEmojicons {
    private static final int[][] RANGES = {{0x1F4A1, 0x1F4A1}, {0x1F4BB, 0x1F4FC}, {0x1F50A, 0x1F53D}};

    public static final Emojicon[] EMOJIS = build();

    private ElectronicEmojicons() {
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
