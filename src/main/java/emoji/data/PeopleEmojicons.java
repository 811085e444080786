package emoji.data;

import com.elvalio.emoji.emoji.Emojicon;

/** Faces and people emoji of the keyboard's "People" page (Unicode code point ranges). */
public final class PeopleEmojicons {
    private static final int[][] RANGES = {{0x1F600, 0x1F64F}, {0x1F910, 0x1F92F}, {0x1F44A, 0x1F450}, {0x1F466, 0x1F469}};

    public static final Emojicon[] EMOJIS = build();

    private PeopleEmojicons() {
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
