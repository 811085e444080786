package logging;

import timber.log.Timber;

/**
 * Debug trace under a fixed tag, for the sign-up and verification packet code.
 */
public class DebugLogger {
    public final String tag;

    public DebugLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Timber.tag(tag).i(message);
    }

    public void debug(String message) {
        Timber.tag(tag).d(message);
    }
}
