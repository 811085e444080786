// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry here serves: no media
// engine; it carries the app's call set-up (SDP offer/answer, ICE, tracks) and does nothing else.
package org.webrtc;

import android.util.Log;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    private static Severity minSeverity = Severity.LS_NONE;

    public static void enableLogToDebugOutput(Severity severity) {
        minSeverity = severity;
    }

    private static boolean on(Severity severity) {
        return severity.ordinal() >= minSeverity.ordinal() && minSeverity != Severity.LS_NONE;
    }

    public static void d(String tag, String message) {
        if (on(Severity.LS_INFO)) Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        if (on(Severity.LS_WARNING)) Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        if (on(Severity.LS_ERROR)) Log.e(tag, message);
    }
}
