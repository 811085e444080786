/*
 * Pairs each audio codec constant with a fixed integer; value() gives that number and getCodec
 * turns a number back into a constant.
 */
package com.elvalio.itelmobiledialer.signalling.call;

public enum CallConstants$AudioCodecs {
    CODEC_G729(18),
    CODEC_G711_ALAW(8),
    CODEC_G711_ULAW(0),
    CODEC_OPTIMIZED_ALAW(9818),
    CODEC_OPTIMIZED_ULAW(9018),
    CODEC_OPUS(120);

    private int codec_value;

    private CallConstants$AudioCodecs(int val) {
        codec_value = val;
    }

    /**
     * Unknown numbers, such as 3 or -1, fall back to CODEC_G729, the same constant that 18 gives.
     */
    public static CallConstants$AudioCodecs getCodec(int codec) {
        if (codec == 0) {
            return CODEC_G711_ULAW;
        } else if (codec == 8) {
            return CODEC_G711_ALAW;
        } else if (codec == 9018) {
            return CODEC_OPTIMIZED_ULAW;
        } else if (codec == 9818) {
            return CODEC_OPTIMIZED_ALAW;
        }
        else if (codec == 120) {
            return CODEC_OPUS;
        } else {
            return CODEC_G729;
        }
    }

    public int value() {
        return codec_value;
    }
}
