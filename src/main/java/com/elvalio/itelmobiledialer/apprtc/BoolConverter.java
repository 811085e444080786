package com.elvalio.itelmobiledialer.apprtc;

/** Small checks for the WebRTC helpers. */
public class BoolConverter {

    /** The calling thread, for log lines. */
    public static String describe() {
        Thread thread = Thread.currentThread();
        return "@[name=" + thread.getName() + ", id=" + thread.getId() + "]";
    }

    /** A broken assumption is a programming error: it stops the caller. */
    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }
}
