/*
 * Caches formatted durations by key and maps keys to message view holders in both directions.
 * publishDuration posts a TimerTextUpdate to the main handler so that the holder registered for
 * the key shows the new text.
 */
package ui.bridge;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.chat.bubble.TextMessageViewHolder;
import app.contactdb.MainHandler;

public class TimerCache {
    public static HashMap<String, String> durationTexts = new HashMap<>();
    public static HashMap<String, TextMessageViewHolder> holders = new HashMap<>();
    public static HashMap<TextMessageViewHolder, String> holderKeys = new HashMap<>();

    public static void publishDuration(String key, long duration) {
        String durationText = formatDuration(duration);

        durationTexts.put(key, durationText);

        MainHandler mainHandler = MainHandler.getInstance();
        mainHandler.mainHandler.post(new TimerTextUpdate(key, durationText, duration));
    }

    public static String formatDuration(long duration) {
        // Milliseconds are truncated to whole seconds and padded to at least two digits: 9500
        // gives "09s" and 125000 gives "125s".
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration);
        String durationText = String.format(Locale.ENGLISH, "%02ds",
                seconds);
        return durationText;
    }
}
