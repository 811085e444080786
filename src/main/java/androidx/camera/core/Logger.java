package androidx.camera.core;

import android.os.Build;
import android.util.Log;

/**
 * App side logging facility with log level enablement.
 */
public final class Logger {
    /**
     * Minimum level that is always logged. Messages below it are logged only if Log.isLoggable
     * allows their tag.
     */
    public static int a = Log.DEBUG;

    /**
     * Send a {@link Log#DEBUG} log message.
     *
     * @param tag The tag to use for the log.
     * @param msg The message to use for the tag.
     */
    public static void a(String tag, String msg) {
        // The tag is shortened first because Log.isLoggable is called with it.
        tag = g(tag);
        if (f(tag, Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }

    /**
     * Send a {@link Log#ERROR} log message.
     *
     * @param tag The tag to use for the log.
     * @param msg The message to use for the tag.
     */
    public static void b(String tag, String msg) {
        tag = g(tag);
        if (f(tag, Log.ERROR)) {
            Log.e(tag, msg);
        }
    }

    /**
     * Send a {@link Log#ERROR} log message and an exception
     *
     * @param tag The tag to use for the log.
     * @param msg The message to use for the tag.
     * @param error Throwable to print and log.
     */
    public static void c(String tag, String msg, Throwable error) {
        tag = g(tag);
        if (f(tag, Log.ERROR)) {
            Log.e(tag, msg, error);
        }
    }

    /**
     * Send an {@link Log#INFO} log message.
     *
     * @param tag The tag to use for the log.
     * @param msg The message to use for the tag.
     */
    public static void d(String tag, String msg) {
        tag = g(tag);
        if (f(tag, Log.INFO)) {
            Log.i(tag, msg);
        }
    }

    /**
     * Returns true if it is possible log message is debug level.
     *
     * @param tag The tag to check for the log.
     */
    public static boolean e(String tag) {
        // The same check as a(), without logging, so callers can skip building debug messages.
        tag = g(tag);
        return f(tag, Log.DEBUG);
    }

    /**
     * Returns true if Log level is set to output logMessages.
     */
    public static boolean f(String tag, int level) {
        // With a set to Log.WARN (5), a debug message (3) needs isLoggable to be true, while an
        // error (6) is always logged.
        return a <= level || Log.isLoggable(tag, level);
    }

    /**
     * Send a {@link Log#WARN} log message.
     *
     * @param tag The tag to use for the log.
     * @param msg The message to use for the tag.
     */
    public static void h(String tag, String msg) {
        tag = g(tag);
        if (f(tag, Log.WARN)) {
            Log.w(tag, msg);
        }
    }

    /**
     * Send a {@link Log#WARN} log message and an exception
     *
     * @param tag The tag to use for the log.
     * @param msg The message to use for the tag.
     * @param error Throwable to print and log.
     */
    public static void i(String tag, String msg, Throwable error) {
        tag = g(tag);
        if (f(tag, Log.WARN)) {
            Log.w(tag, msg, error);
        }
    }

    public static String g(String tag) {
        // On API 25 and lower, Log.isLoggable throws for tags longer than 23 characters. On newer
        // APIs the length is never read, so a null tag passes through.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && 23 < tag.length()) {
            return tag.substring(0, 23);
        }
        return tag;
    }
}
