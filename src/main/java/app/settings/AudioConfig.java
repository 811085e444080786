/*
 * Call audio settings kept in seven static fields, which the constructor copies from a Builder.
 * The Builder's defaults equal the statics' starting values: bitrate 24000, frame duration 6 and
 * the 8000 sample rate. Constructing from a fresh Builder therefore restores the declared
 * defaults.
 */
package app.settings;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioSampleRate;

public class AudioConfig {
    public static int bitrate = 24000;
    public static int frameDuration = 6;
    public static boolean noiseSuppression = false;
    public static boolean agc = true;
    public static CallConstants$AudioSampleRate sampleRate = CallConstants$AudioSampleRate.SAMPLE_RATE_8000;
    public static boolean vad = false;
    public static boolean dtx = false;

    public AudioConfig(Builder builder) {
        bitrate = builder.bitrate;
        frameDuration = builder.frameDuration;
        noiseSuppression = builder.noiseSuppression;
        agc = builder.agc;
        sampleRate = builder.sampleRate;
        vad = builder.vad;
        dtx = builder.dtx;
    }

    public static final class Builder {
        public int bitrate = 24000;
        public int frameDuration = 6;
        public boolean noiseSuppression = false;
        public boolean agc = true;
        public boolean vad = false;
        public boolean dtx = false;
        public CallConstants$AudioSampleRate sampleRate = CallConstants$AudioSampleRate.SAMPLE_RATE_8000;

        public Builder() {
        }
    }
}
