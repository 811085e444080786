/*
 * Pairs two sample rates with their values; getSampleRate maps 16000 to SAMPLE_RATE_16000 and any
 * other integer to SAMPLE_RATE_8000.
 */
package com.elvalio.itelmobiledialer.signalling.call;

public enum CallConstants$AudioSampleRate {
    SAMPLE_RATE_8000(8000),
    SAMPLE_RATE_16000(16000);

    private int codec_value;

    private CallConstants$AudioSampleRate(int val) {
        codec_value = val;
    }

    public static CallConstants$AudioSampleRate getSampleRate(int rate) {
        if (rate == 16000) {
            return SAMPLE_RATE_16000;
        } else {
            return SAMPLE_RATE_8000;
        }
    }

    public int value() {
        return codec_value;
    }

    /**
     * Divides the rate by 100: 8000 gives 80 and 16000 gives 160.
     */
    public int sampleSize() {
        return (int)(codec_value / 100);
    }
}
