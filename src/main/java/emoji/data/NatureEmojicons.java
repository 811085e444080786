package emoji.data;

import com.elvalio.emoji.emoji.Emojicon;

/** Animals and nature emoji of the keyboard's "Nature" page (Unicode code point ranges). */
public final class NatureEmojicons {
    private static final int[][] RANGES = {{0x1F400, 0x1F43F}, {0x1F330, 0x1F344}, {0x1F490, 0x1F490}};

    public static final Emojicon[] EMOJIS = build();

    private NatureEmojicons() {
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
