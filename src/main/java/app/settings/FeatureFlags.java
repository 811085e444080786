/*
 * Call and messaging feature switches held in static fields, nine of which the constructor copies
 * from a Builder. burnMessageEnabled is not in the Builder, so it stays true unless written
 * directly.
 */
package app.settings;

public class FeatureFlags {
    public static boolean callRecording = false;
    public static boolean voicemail = false;
    public static boolean burnMessageEnabled = true;
    public static boolean callForward = false;
    public static boolean dnd = false;
    public static boolean callWaiting = false;
    public static boolean conference = false;
    public static boolean smsEnabled = false;
    public static boolean videoCall = false;
    public static boolean blockCaller = false;

    public FeatureFlags(Builder builder) {
        callRecording = builder.callRecording;
        voicemail = builder.voicemail;
        callForward = builder.callForward;
        dnd = builder.dnd;
        callWaiting = builder.callWaiting;
        conference = builder.conference;
        videoCall = builder.videoCall;
        blockCaller = builder.blockCaller;
        smsEnabled = builder.smsEnabled;
    }

    /**
     * Counts how many of the nine builder-backed flags are currently true, so the result ranges
     * from 0 to 9 and ignores burnMessageEnabled. After AppDefaults runs, it returns 4.
     */
    public static int countEnabled() {
        int n = 0;
        if (callRecording) n++;
        if (voicemail) n++;
        if (callForward) n++;
        if (dnd) n++;
        if (callWaiting) n++;
        if (conference) n++;
        if (videoCall) n++;
        if (blockCaller) n++;
        if (smsEnabled) n++;
        return n;
    }

    public static final class Builder {
        public boolean callRecording = false;
        public boolean voicemail = false;
        public boolean callForward = false;
        public boolean dnd = false;
        public boolean callWaiting = false;
        public boolean conference = false;
        public boolean smsEnabled = false;
        public boolean videoCall = false;
        public boolean blockCaller = false;

        public Builder() {}
    }
}
